/*
 * One-shot listener that, after the first layout pass, sizes a HelperView's insets and ring stroke
 * from its width, then sets FIT_XY scaling and padding so the image sits inside the drawn frame.
 * It removes itself first, so later layouts keep these values.
 */
package my.game.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final View observed;
    final View target;

    public GlobalLayoutListener(final View observed, final View target) {
        this.observed = observed;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        this.observed.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final HelperView view = (HelperView) this.target;
        // Example: width 270 gives border inset 10.8, inner inset 10.8 + 10 = 20.8, stroke 13.5,
        // and padding (int)20.8 * 3 = 60 px on each side.
        HelperView.setBorderInset(view, (float)view.getWidth() / 25.0f);
        HelperView.setInnerInset(view, HelperView.getBorderInset(view) + (float)view.getWidth() / 27.0f);
        HelperView.setStrokeWidth(view, (float)view.getWidth() / 20.0f);
        HelperView.getRingPaint(view).setStrokeWidth(HelperView.getStrokeWidth(view));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        final int innerPadding = (int)HelperView.getInnerInset(view) * 3;
        view.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
    }
}
