package my.game.util;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TextStyleKt {
    
    /**
     * Keeps the view's current typeface family and changes only its style. The ints are the
     * Typeface constants NORMAL 0, BOLD 1, ITALIC 2 and BOLD_ITALIC 3.
     */
    public static final void setFontStyle(final TextView view, final FontStyle value) {
        switch (value) {
            case ITALIC: {
                view.setTypeface(view.getTypeface(), 2);
                break;
            }
            case BOLD:
            case BOLD_ITALIC: {
                final Typeface typeface = view.getTypeface();
                int style;
                if (value == FontStyle.BOLD) {
                    style = 1;
                }
                else {
                    style = 3;
                }
                view.setTypeface(typeface, style);
                break;
            }
            case NORMAL: {
                // With style 0 setTypeface keeps the typeface as given, so the normal one is made here.
                final Typeface typeface = Typeface.create(view.getTypeface(), 0);
                view.setTypeface(typeface, 0);
                break;
            }
        }
    }
}
