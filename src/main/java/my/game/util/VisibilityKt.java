/*
 * Shows or hides a view by switching between VISIBLE and GONE, so a hidden view gives up its
 * layout space; setHidden just inverts setVisible. In the $default variants, bit 1 of the mask
 * replaces the flag with true.
 */
package my.game.util;

import android.view.View;

public final class VisibilityKt {
    
    public static void setHidden$default(final View view, boolean b, final int n, final Object o) {
        if ((n & 0x1) != 0x0) {
            b = true;
        }
        setHidden(view, b);
    }
    
    public static final void setHidden(final View view, final boolean value) {
        setVisible(view, !value);
    }
    
    /**
     * False for INVISIBLE as well as for GONE.
     */
    public static final boolean isVisible(final View view) {
        return view.getVisibility() == View.VISIBLE;
    }
    
    public static void setVisible$default(final View view, boolean b, final int n, final Object o) {
        if ((n & 0x1) != 0x0) {
            b = true;
        }
        setVisible(view, b);
    }
    
    public static final void setVisible(final View view, final boolean value) {
        view.setVisibility(value ? View.VISIBLE : View.GONE);
    }
}
