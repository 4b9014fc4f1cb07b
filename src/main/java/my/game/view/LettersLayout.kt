/*
 * Shows the current level's slots as a row of TileViews, one per slot, with each tap reporting the
 * tile's index through the click callback. updateLetters drives it: after a short delay it reads
 * LevelState, rebuilds the row only when the slot count differs from the number of views, passes
 * each slot to its tile, then calls the fill callback.
 */
package my.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import my.game.levels.LevelState
import my.game.util.runDelayed
import org.jetbrains.anko.sdk27.coroutines.onClick

class LettersLayout : LinearLayout {

    private val columnCount = 8

    private var letterViews = ArrayList<TileView>()

    private var onLetterClick: ((Int) -> Unit)? = null
    private var onFilled: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // After the first layout the row's height becomes one column's width, for example
                // 800 / 8 = 100.
                layoutParams.height = width / columnCount
            }
        })
    }

    private fun createList() {

        removeAllViews()

        val state = LevelState.INSTANCE.slots

        val charCount = state.size
        // Tiles never grow past one eighth of the width but shrink for longer words: width 800
        // gives 100 for five slots and 80 for ten. This relies on the layout already having a
        // width. All tiles share one LayoutParams.
        val squareSize = width / Math.max(charCount, columnCount)
        val lp = LayoutParams(squareSize, squareSize)

        repeat(state.size) { i ->
            letterViews += TileView(context).apply {
                layoutParams = lp
                // i is captured per tile, so the callback receives that tile's slot index.
                onClick { onLetterClick?.invoke(i) }
                addView(this)
            }
        }
    }

    fun setOnLetterClick(function: (Int) -> Unit) {
        onLetterClick = function
    }

    fun setOnFilled(function: () -> Unit) {
        onFilled = function
    }

    fun updateLetters() {

        // The slots are read when the views are filled, 100 ms later.
        runDelayed(100L) {
            val state = LevelState.INSTANCE.slots
            val count = state.size

            // rebuild the views when the number of slots changed
            if (letterViews.size != count) {
                letterViews.clear()
                createList()
            }
            state.forEachIndexed { i, c ->
                letterViews[i].setChar(c)
            }
            // Fires after every update, whether or not the row was rebuilt.
            onFilled?.invoke()
        }
    }
}
