package my.game.util;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TextStyleKt {
    
    /**
     * Keeps the view's current typeface family and changes only its style.
     */
    public static final void setFontStyle(final TextView view, final FontStyle value) {
        switch (value) {
            case ITALIC: {
                view.setTypeface(view.getTypeface(), Typeface.ITALIC);
                break;
            }
            case BOLD:
            case BOLD_ITALIC: {
                final Typeface typeface = view.getTypeface();
                int style;
                if (value == FontStyle.BOLD) {
                    style = Typeface.BOLD;
                }
                else {
                    style = Typeface.BOLD_ITALIC;
                }
                view.setTypeface(typeface, style);
                break;
            }
            case NORMAL: {
                // With NORMAL, setTypeface keeps the typeface as given, so the normal one is made here.
                final Typeface typeface = Typeface.create(view.getTypeface(), Typeface.NORMAL);
                view.setTypeface(typeface, Typeface.NORMAL);
                break;
            }
        }
    }
}
