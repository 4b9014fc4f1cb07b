/*
 * Frame layout that always measures itself as the largest box with a 2:3 width-to-height ratio
 * that fits the offered sizes, ignoring the spec modes.
 */
package my.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class ContentFrameLayout extends FrameLayout
{
    public ContentFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int measureSpecWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int measureSpecHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example: 1000×1200 gives min(500, 400) = 400, so the layout is 800×1200; 1000×2000 gives
        // min(500, 666) = 500, so 1000×1500. Integer division floors each side.
        final int buttonSide = StrictMath.min(measureSpecWidth / 2, measureSpecHeight / 3);
        final int buttonSideHeight = View.MeasureSpec.makeMeasureSpec(buttonSide * 3, View.MeasureSpec.EXACTLY);
        final int buttonSideWidth = View.MeasureSpec.makeMeasureSpec(buttonSide * 2, View.MeasureSpec.EXACTLY);
        super.onMeasure(buttonSideWidth, buttonSideHeight);
    }
}
