/*
 * A TextView that draws its text twice for an outlined look: first a stroke pass in strokeColor at
 * strokeWidth pixels, then a fill pass in its normal text colors. Initial stroke values come from
 * the OutlineTextView attribute set, and setters can change them later. Every text set on it is
 * padded with one space on each side.
 */
package my.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import my.game.StyleableAttrs;

@SuppressLint({"AppCompatCustomView", "ResourceType"})
public class OutlineTextView
        extends TextView {
    public OutlineTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.OutlineTextView);
        // Field initializers have already run, so absent attributes leave color 0 and width 2
        // pixels.
        strokeColor = attributes.getColor(0, strokeColor);
        strokeWidth = attributes.getDimensionPixelSize(1, strokeWidth);
        attributes.recycle();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setText(CharSequence s, TextView.BufferType type) {
        // Text "Hi" is stored as " Hi ", so getText returns the padded string.
        super.setText(" " + s + " ", type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the outline in the stroke color first, then the fill in the normal text colors
        ColorStateList temp = getTextColors();
        TextPaint textPaint = getPaint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeMiter(10.0f);
        // The int overload replaces the ColorStateList; the saved list restores state-dependent
        // colors for the fill.
        setTextColor(strokeColor);
        textPaint.setStrokeWidth(strokeWidth);
        super.onDraw(canvas);
        textPaint.setStyle(Paint.Style.FILL);
        setTextColor(temp);
        super.onDraw(canvas);
    }

    // Only stores the value; it appears the next time the view draws, since nothing here
    // invalidates it.
    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    // Pixels, used as the paint stroke width; like the color, it takes effect at the next draw.
    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    private int strokeColor;
    private int strokeWidth = 2;
}
