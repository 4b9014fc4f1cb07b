/*
 * Draws one square game tile for an InputSlot: a black or coloured rounded fill chosen by the
 * slot's enabled flag, a white inset outline, and the slot's upper-cased character centred on top.
 * As in a letter tile, sizes are fractions of the width fixed after the first layout. setChar
 * stores the slot and pulses the tile when the displayed character changes. It then mirrors the
 * slot's enabled flag and schedules a redraw that onDraw serves from the stored slot.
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
import my.game.input.InputSlot
import my.game.util.MeasureSpecKt.squareSpec
import my.game.util.ViewAnimKt.scaleTo
import org.jetbrains.anko.dip
import java.util.Locale

@SuppressLint("AppCompatCustomView")
open class TileView(
    context: Context, attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

  /**
   * Null until the first setChar; until then onDraw draws only the frame, using the disabled fill.
   */
  private var tile: InputSlot? = null
  private val enabledFillPaint: Paint
  private val disabledFillPaint: Paint
  private val strokePaint: Paint
  private val textPaint: TextPaint
  private val fillRadius: Float
  private val strokeRadius: Float
  private var fillInset: Float = 0F
  private var strokeInset: Float = 0F
  private var strokeWidth: Float = 0F

  /**
   * Starts as the same '_' that setChar uses for a slot with no state, so giving a fresh tile an
   * empty slot shows no pulse.
   */
  private var currentChar = '_'

  companion object {
    private val enabledFill = Color.parseColor("#000000")
    private val disabledFill = Color.parseColor("#01700c")
    private val strokeColor = Color.parseColor("#ffffff")
    private val textColor = Color.parseColor("#ffffff")
  }

  init {
    enabledFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.FILL
      color = enabledFill
    }
    disabledFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.FILL
      color = disabledFill
    }
    strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      color = strokeColor
    }
    textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      textAlign = Paint.Align.CENTER
      color = textColor
      typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    fillRadius = context.dip(7).toFloat()
    strokeRadius = context.dip(5).toFloat()

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

      override fun onGlobalLayout() {
        // The listener is removed on its first call, so sizes come from the first layout's width
        // only. For width 100, text size is about (100 − 25.4) × 0.75 ≈ 55.9.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        fillInset = width / 25F
        strokeInset = fillInset + width / 27F
        strokeWidth = width / 20F
        strokePaint.strokeWidth = strokeWidth
        textPaint.textSize = (width - 2 * (strokeInset + strokeWidth)) * 0.75F
      }
    })
  }

  private fun drawTile(canvas: Canvas) {
    // Leaves the tile without a letter when there is no slot or the slot's state is null.
    val tile = tile?.state ?: return
    val text = tile.character.toString().toUpperCase(Locale.getDefault())
    val bounds = Rect().apply { textPaint.getTextBounds(text, 0, text.length, this) }
    canvas.drawText(text, (canvas.width / 2).toFloat(), canvas.height / 2 - bounds.exactCenterY(), textPaint)
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    canvas?.run {
      // One of two prebuilt fill paints is chosen on each draw, so no paint is recoloured; a null
      // tile counts as disabled.
      RectF(
          fillInset,
          fillInset,
          (width - fillInset),
          (height - fillInset)
      ).also { rect ->
        drawRoundRect(rect, fillRadius, fillRadius, if (tile?.isEnabled == true) enabledFillPaint else disabledFillPaint)
      }
      RectF(
          strokeInset,
          strokeInset,
          (width - strokeInset),
          (height - strokeInset)
      ).also { rect ->
        drawRoundRect(rect, strokeRadius, strokeRadius, strokePaint)
      }
      drawTile(this)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val size = squareSpec(widthMeasureSpec, heightMeasureSpec)
    super.onMeasure(size, size)
  }

  fun setChar(_char: InputSlot) {

    // The new tile's character is compared with the one shown, so the pulse follows this change.
    val newChar = _char.state?.character ?: '_'

    // The two calls form one pulse, down to 0.9 and back to 1. The second call gets 100 where the
    // first gets 0, matching the first call's 100 ms run.
    if (newChar != currentChar) {
      scaleTo(this, 1F, 0.9F, 0L, 100L)
      scaleTo(this, 0.9F, 1F, 100L, 100L)
    }
    currentChar = newChar
    this.tile = _char
    // The view's enabled flag follows the slot, so the fill choice in onDraw and the view's
    // enabled state agree.
    isEnabled = _char.isEnabled
    postInvalidate()
  }
}
