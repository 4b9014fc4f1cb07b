/*
 * Shows the current level's four pictures as a 2x2 square grid. Cells are sized and added once the
 * first layout reports a width. Each cell loads its URL from WordPuzzle and passes that URL to a
 * click callback the caller supplies.
 */
package my.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import my.game.levels.WordPuzzle
import my.game.util.ViewAnimKt.fadeIn
import my.game.util.ViewAnimKt.fadeOut
import my.game.util.runDelayed
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick

@SuppressLint("RtlHardcoded")
class ImageGridView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    /**
     * The cells are created up front, but they join the view hierarchy only inside the layout
     * listener.
     */
    private val gridCells = Array(4) { SquareImageView(context, null) }
    /**
     * Defaults to a no-op, so taps before setClickCallback do nothing.
     */
    private var clickCallback: (String) -> Unit = { _ -> }

    init {
        // Width is zero until layout happens. The listener removes itself on its first call, so
        // the cells are added only once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Two cells share the width minus a 2dp gap; for example, at width 602 with dip(2)
                // = 2, each cell is (602 - 2) / 2 = 300.
                val imageViewLength = (width - dip(2)) / 2
                gridCells.forEachIndexed { index, imageView ->
                    imageView.layoutParams = LayoutParams(imageViewLength, imageViewLength).apply {
                        // Gravity pins the cells to the four corners in reading order, matching
                        // imageUrls indices 0 to 3.
                        when (index) {
                            0 -> gravity = Gravity.TOP or Gravity.LEFT
                            1 -> gravity = Gravity.TOP or Gravity.RIGHT
                            2 -> gravity = Gravity.BOTTOM or Gravity.LEFT
                            3 -> gravity = Gravity.BOTTOM or Gravity.RIGHT
                        }
                    }

                    imageView.backgroundColor = Color.WHITE
                    // The padding inside a white background draws a 3dp white frame around each
                    // picture.
                    imageView.setPadding(dip(3), dip(3), dip(3), dip(3))
                    imageView.setUrl(WordPuzzle.imageUrls[index])
                    // The URL is read at tap time, so after refreshImages the callback reports the
                    // current level's picture.
                    imageView.onClick { clickCallback(WordPuzzle.imageUrls[index]) }
                    addView(imageView)
                }
            }
        })
    }

    fun refreshImages() {
        // URLs are swapped in the runDelayed(300) callback, which comes after the 200 given to
        // fadeOut. The new images are then faded back in.
        fadeOut(this, 0, 200)
        runDelayed(300) {
            gridCells.forEachIndexed { index, imageView -> imageView.setUrl(WordPuzzle.imageUrls[index]) }
            fadeIn(this, 0, 200)
        }
    }

    fun setClickCallback(function: (String) -> Unit) {
        clickCallback = function
    }

    // Keeps the grid square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed as the height spec as well, so the measured height follows the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
