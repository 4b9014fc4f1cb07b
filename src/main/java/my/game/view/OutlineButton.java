/*
 * A Button whose text is drawn twice to look outlined: first as a stroke in strokeColor at
 * strokeWidth pixels, then filled in the button's own text colors. The stroke color and width are
 * read once from the OutlineTextView attribute set at construction, and nothing changes them
 * afterwards. All text is padded with a space on each side.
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
import android.widget.Button;
import android.widget.TextView;

import my.game.StyleableAttrs;

@SuppressLint({"ResourceType", "CustomViewStyleable", "AppCompatCustomView"})
public final class OutlineButton
        extends Button {
    public OutlineButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.OutlineTextView);
        // Field initializers run before this body, so the defaults are color 0 and width 2 pixels
        // when an attribute is absent.
        strokeColor = attributes.getColor(0, strokeColor);
        strokeWidth = attributes.getDimensionPixelSize(1, strokeWidth);
        // The TypedArray must not be used after recycle.
        attributes.recycle();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setText(CharSequence s, TextView.BufferType type) {
        // "Go" becomes " Go ", and getText returns the padded form; a null argument concatenates
        // to " null ".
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
        // The int overload replaces the whole ColorStateList, so the list saved above is needed to
        // restore state-dependent colors on the fill pass.
        setTextColor(strokeColor);
        textPaint.setStrokeWidth(strokeWidth);
        super.onDraw(canvas);
        textPaint.setStyle(Paint.Style.FILL);
        setTextColor(temp);
        // The fill pass covers the inner half of the stroke, leaving the outer half as the visible
        // outline.
        super.onDraw(canvas);
    }

    private int strokeColor;
    private int strokeWidth = 2;
}
