package my.game.util;

import android.view.View.MeasureSpec;

public final class MeasureSpecKt {

    /**
     * The spec that a square view passes for both sides: the one of the smaller size, or the other
     * one where a side is unspecified. A raw spec holds its mode in the top bits, so only the sizes
     * are compared.
     */
    public static final int squareSpec(final int widthMeasureSpec, final int heightMeasureSpec) {
        return MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec) ? widthMeasureSpec : heightMeasureSpec;
    }
}
