/*
 * The four text styles that TextStyleKt.setFontStyle maps onto Typeface style constants.
 */
package my.game.util;

public enum FontStyle {
    BOLD, 
    BOLD_ITALIC, 
    ITALIC, 
    NORMAL
}
