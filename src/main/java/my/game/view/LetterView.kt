/*
 * Draws one square letter tile: a rounded fill, a rounded outline inset inside it, and the
 * upper-cased character centred on top. The insets, stroke width and text size are all fractions
 * of the view's width, so they are set once after the first global layout and stay zero until
 * then. setChar is the only way in: it stores the InputState, animates a change in its enabled
 * flag, recolours the three paints and asks for a redraw. onDraw only reads that shared state.
 */
package my.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import my.game.input.InputState
import my.game.util.MeasureSpecKt.squareSpec
import my.game.util.ViewAnimKt.scaleTo
import org.jetbrains.anko.dip
import java.util.Locale

@SuppressLint("AppCompatCustomView")
open class LetterView(
        context: Context, attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    /**
     * Assigned in init through setChar, so it is set before any draw; reading it earlier would
     * throw.
     */
    private lateinit var letter: InputState
    private val fillPaint: Paint
    private val strokePaint: Paint
    private val textPaint: TextPaint
    private val fillRadius: Float
    private val strokeRadius: Float
    private var fillInset: Float = 0F
    private var strokeInset: Float = 0F
    private var strokeWidth: Float = 0F

    companion object {
        private val enabledFill = Color.parseColor("#ededed")
        private val disabledFill = Color.parseColor("#d1d1d1")
        private val enabledStroke = Color.parseColor("#000000")
        private val disabledStroke = Color.parseColor("#383838")
        private val enabledText = Color.parseColor("#000000")
        private val disabledText = Color.parseColor("#737373")
    }

    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        fillRadius = context.dip(7).toFloat()
        strokeRadius = context.dip(5).toFloat()
        // Installs a placeholder state at once, so drawLetter always has a letter to read.
        setChar(InputState(true, '_'))

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // The listener is removed on its first call, so sizes come only from the first
                // layout's width and later size changes keep them. For width 100: fillInset 4,
                // strokeInset about 7.7, strokeWidth 5, and text size about (100 − 25.4) × 0.7 ≈
                // 52.2.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                fillInset = width / 25F
                strokeInset = fillInset + width / 27F
                strokeWidth = width / 20F
                strokePaint.strokeWidth = strokeWidth
                textPaint.textSize = (width - 2 * (strokeInset + strokeWidth)) * 0.7F
            }
        })
    }

    private fun drawLetter(canvas: Canvas) {
        val text = letter.character.toString().toUpperCase(Locale.getDefault())
        val bounds = Rect().apply { textPaint.getTextBounds(text, 0, text.length, this) }
        // Text bounds are measured from the baseline, so their centre is negative for glyphs above
        // it; subtracting it lowers the baseline until the glyph's middle meets the view's middle.
        // For example, height 100 with bounds from −40 to 0 gives baseline 70, so the glyph spans
        // 30 to 70.
        canvas.drawText(text, (canvas.width / 2).toFloat(), canvas.height / 2 - bounds.exactCenterY(), textPaint)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            RectF(
                    fillInset,
                    fillInset,
                    (width - fillInset),
                    (height - fillInset)
            ).also { rect ->
                drawRoundRect(rect, fillRadius, fillRadius, fillPaint)
            }
            // The outline is drawn after the fill so it lies on top, and its larger inset keeps it
            // inside the fill's edge.
            RectF(
                    strokeInset,
                    strokeInset,
                    (width - strokeInset),
                    (height - strokeInset)
            ).also { rect ->
                drawRoundRect(rect, strokeRadius, strokeRadius, strokePaint)
            }
            drawLetter(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The same spec is passed for both dimensions, so width and height are measured alike.
        val size = squareSpec(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(size, size)
    }

    fun setChar(_char: InputState) {

        this.letter = _char

        // This check reads the view's old enabled flag before the next step overwrites it. It runs
        // the scale to 0.9 or back to 1 only when the flag actually changes. Swapping the two
        // steps would make the old and new flags always match, so no animation would run.
        if (isEnabled && !_char.isEnabled) {
            scaleTo(this, 1F, 0.9F, 0L, 100L)
        } else if (!isEnabled && _char.isEnabled) {
            scaleTo(this, 0.9F, 1F, 0L, 100L)
        }
        isEnabled = _char.isEnabled

        fillPaint.color = if (letter.isEnabled) LetterView.enabledFill else LetterView.disabledFill
        strokePaint.color = if (letter.isEnabled) LetterView.enabledStroke else LetterView.disabledStroke
        textPaint.color = if (letter.isEnabled) LetterView.enabledText else LetterView.disabledText

        // postInvalidate also works when setChar is called off the UI thread.
        postInvalidate()
    }
}
