/*
 * Image view with a frame drawn beneath the image: a green rounded rectangle, a light outline, and
 * a black inner ring. The constructor builds the paints and corner radii and registers a
 * GlobalLayoutListener on itself. After the first layout, that listener writes the insets and ring
 * stroke width through the static accessors; until then both insets are 0 and the frame fills the
 * canvas. Disabling shrinks the view to 0.9 and enabling grows it back, each over 100 ms.
 */
package my.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import my.game.util.MeasureSpecKt;
import my.game.util.ViewAnimKt;

import org.jetbrains.anko.DimensionsKt;

public class HelperView extends AppCompatImageView
{
    public static final Companion Companion;
    private static final int LIGHT_COLOR;
    private static final int GREEN_COLOR;
    private static final int BLACK_COLOR;
    /**
     * Ring stroke width; 0 until the layout listener sets it to width / 20.
     */
    private float strokeWidth;
    private final Paint strokePaint;
    private final Paint fillPaint;
    private final Paint ringPaint;
    private final float cornerRadius;
    private final float innerCornerRadius;
    /**
     * Distance from each edge to the green fill and outline; width / 25 after the first layout.
     */
    private float borderInset;
    /**
     * Distance from each edge to the black ring: borderInset plus width / 27.
     */
    private float innerInset;

    public HelperView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        (this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
        final Paint strokePaint = this.strokePaint;
        // No stroke width is set on this paint, so it keeps Paint's default of 0, which Android
        // draws as a one-pixel hairline.
        strokePaint.setColor(HelperView.LIGHT_COLOR);
        (this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
        final Paint fillPaint = this.fillPaint;
        fillPaint.setColor(HelperView.GREEN_COLOR);
        (this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.STROKE);
        final Paint ringPaint = this.ringPaint;
        ringPaint.setColor(HelperView.BLACK_COLOR);
        // dip converts dp to pixels using the display density; 7 dp is 14 px at density 2.
        this.cornerRadius = DimensionsKt.dip(this.getContext(), 7);
        this.innerCornerRadius = DimensionsKt.dip(this.getContext(), 5);
        final ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        // The view is both observed and target, so the listener can remove itself from this view's
        // tree observer once it has run.
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this, this);
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
    }

    // Default-argument constructor: bit 2 of the mask leaves attrs out.
    public HelperView(final Context context, final AttributeSet attrs, final int mask, final DefaultConstructorMarker marker) {
        // Other mask bits are ignored, so context is always passed on as given.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @Override
    @SuppressLint({ "DrawAllocation" })
    protected void onDraw(final Canvas canvas) {
        // The frame is drawn before super.onDraw, so the image, held inside the listener's
        // padding, paints over the green fill.
        if (canvas != null) {
            final RectF rectFill = new RectF(this.borderInset, this.borderInset, canvas.getWidth() - this.borderInset, canvas.getHeight() - this.borderInset);
            // Fill and outline share the same rectangle and radius, so the light outline traces
            // the fill edge exactly.
            canvas.drawRoundRect(rectFill, this.cornerRadius, this.cornerRadius, this.fillPaint);
            final RectF rectStroke = new RectF(this.borderInset, this.borderInset, canvas.getWidth() - this.borderInset, canvas.getHeight() - this.borderInset);
            canvas.drawRoundRect(rectStroke, this.cornerRadius, this.cornerRadius, this.strokePaint);
            final RectF innerRectStroke = new RectF(this.innerInset, this.innerInset, canvas.getWidth() - this.innerInset, canvas.getHeight() - this.innerInset);
            canvas.drawRoundRect(innerRectStroke, this.innerCornerRadius, this.innerCornerRadius, this.ringPaint);
            final RectF innerRectStroke2 = new RectF(this.innerInset, this.innerInset, canvas.getWidth() - this.innerInset, canvas.getHeight() - this.innerInset);
            canvas.drawRoundRect(innerRectStroke2, this.innerCornerRadius, this.innerCornerRadius, this.ringPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int buttonSide = MeasureSpecKt.squareSpec(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(buttonSide, buttonSide);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (isEnabled) {
            // scaleTo snaps to its start value, so toggling mid-animation restarts from 0.9 or 1.0
            // rather than from the current scale.
            ViewAnimKt.scaleTo(this, 0.9f, 1.0f, 0L, 100L);
        }
        else {
            ViewAnimKt.scaleTo(this, 1.0f, 0.9f, 0L, 100L);
        }
    }

    /**
     * Public static accessors through which GlobalLayoutListener reads and writes the private
     * layout values.
     */
    public static final float getStrokeWidth(final HelperView view) {
        return view.strokeWidth;
    }

    public static final Paint getRingPaint(final HelperView view) {
        return view.ringPaint;
    }

    public static final float getInnerInset(final HelperView view) {
        return view.innerInset;
    }

    public static final float getBorderInset(final HelperView view) {
        return view.borderInset;
    }

    public static final void setStrokeWidth(final HelperView view, final float value) {
        view.strokeWidth = value;
    }

    public static final void setInnerInset(final HelperView view, final float value) {
        view.innerInset = value;
    }

    public static final void setBorderInset(final HelperView view, final float value) {
        view.borderInset = value;
    }

    static {
        // The companion declares no members; this static block creates its single instance.
        Companion = new Companion(null);
        LIGHT_COLOR = Color.parseColor("#ededed");
        GREEN_COLOR = Color.parseColor("#01700c");
        BLACK_COLOR = Color.parseColor("#000000");
    }

    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
