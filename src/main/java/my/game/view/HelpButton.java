/*
 * Draws a round help button: a white disc, a black ring, and a bold green "?" centred inside, all
 * sized from the canvas width. Paints are built once in the constructor, and only the text size is
 * set on each draw. onMeasure passes one spec from MeasureSpecKt.squareSpec for both dimensions,
 * so width and height are measured alike.
 */
package my.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import my.game.util.MeasureSpecKt;

import org.jetbrains.anko.DimensionsKt;

public final class HelpButton extends View
{
    private final Paint backgroundPaint;
    private final Paint borderPaint;
    private final TextPaint textPaint;

    public HelpButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        (this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.WHITE);
        final Paint backgroundPaint = this.backgroundPaint;
        backgroundPaint.setStyle(Paint.Style.FILL);
        (this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.parseColor("#000000"));
        final Paint borderPaint = this.borderPaint;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The ring is a 2 dp stroke on a radius 4 dp smaller than the disc, and the stroke is
        // centred on its path, so the ring's outer edge stays 3 dp inside the disc edge.
        borderPaint.setStrokeWidth(DimensionsKt.dip(this.getContext(), 2));
        final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#01700c"));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.textPaint = textPaint;
    }

    @Override
    @SuppressLint({ "DrawAllocation" })
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        // Integer division runs before the cast: width 101 gives 50.0. The width alone sets the
        // centre on both axes and the radius.
        final float half = (float)(canvas.getWidth() / 2);
        canvas.drawCircle(half, half, half, this.backgroundPaint);
        canvas.drawCircle(half, half, half - DimensionsKt.dip(this.getContext(), 4), this.borderPaint);
        final String text = "?";
        final Locale locale = Locale.getDefault();
        final String upperText = text.toUpperCase(locale);
        // Text size is 70% of the width, so a 100 px button draws 70 px text.
        this.textPaint.setTextSize(canvas.getWidth() * 0.7f);
        final Rect bounds_Size = new Rect();
        this.textPaint.getTextBounds(upperText, 0, upperText.length(), bounds_Size);
        // exactCenterY of the glyph bounds is negative, because the glyph lies above the baseline.
        // Subtracting it moves the baseline down, so the glyph's own centre lands at half.
        canvas.drawText(upperText, half, half - bounds_Size.exactCenterY(), this.textPaint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int buttonSide = MeasureSpecKt.squareSpec(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(buttonSide, buttonSide);
    }
}
