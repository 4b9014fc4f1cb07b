/*
 * Lays out the current level's letters as tappable tiles in rows, with a pen button ending the
 * first row and an eraser button ending each later row. updateChars rebuilds the views only when
 * the letter count changes and otherwise just refreshes the shown letters. Taps are reported
 * through callbacks that the caller registers.
 */
package my.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import forepictures.oneword.R
import my.game.levels.LevelState
import my.game.util.runDelayed
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

@SuppressLint("CustomViewStyleable")
class InputsLayout(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    /**
     * Its size is compared against the letter count to decide whether a rebuild is needed.
     */
    private var charViews: Array<LetterView?> = arrayOf()
    private var penAction: (() -> Unit)? = null
    private var eraserAction: (() -> Unit)? = null
    private var indexCallback: ((Int) -> Unit)? = null

    private fun buildCharViews() {
        removeAllViews()
        val charCount = LevelState.INSTANCE.letters.size
        // At least two letters are required, since chunked needs a positive size.
        val perRow = charCount / 2
        // One extra slot per row holds the helper button; for example, 14 letters at width 800
        // gives perRow 7 and size 800 / 8 = 100.
        val size = width / (perRow + 1)

        charViews = arrayOfNulls(charCount)
        verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            // Because chunks hold perRow letters, row * perRow + col is the letter's index in
            // letters; with perRow 7, row 1 col 2 gives 9. An odd count leaves a short last row;
            // with 13 letters the rows hold 6, 6 and 1.
            LevelState.INSTANCE.letters.toList().chunked(perRow).forEachIndexed { row, chars ->
                linearLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                    for (col in chars.indices) {
                        addView(LetterView(context).apply {
                            charViews[row * perRow + col] = this
                            // The callback field is read at tap time, so it can be set before or
                            // after the views are built.
                            onClick { indexCallback?.let { it(row * perRow + col) } }
                        }, FrameLayout.LayoutParams(size, size))
                    }

                    addView(HelperView(context, null).apply {
                        imageResource = if (row == 0) R.drawable.pen else R.drawable.eraser
                        onClick {
                            // The button is disabled for 500 after a tap, which absorbs quick
                            // repeated taps.
                            isEnabled = false
                            runDelayed(500) { isEnabled = true }
                            if (row == 0) penAction?.let { it() } else eraserAction?.let { it() }
                        }
                    }, FrameLayout.LayoutParams(size, size))
                }
            }
        }
    }

    fun setPenAction(function: () -> Unit) {
        penAction = function
    }

    fun setEraserAction(function: () -> Unit) {
        eraserAction = function
    }

    fun setIndexCallback(function: (Int) -> Unit) {
        indexCallback = function
    }

    fun updateChars() {
        // A count mismatch means rebuilding and refilling inside runDelayed(100), so letters is
        // read when that callback runs.
        if (LevelState.INSTANCE.letters.size != charViews.size) {
            runDelayed(100) {
                buildCharViews()
                LevelState.INSTANCE.letters.forEachIndexed { i, char -> charViews[i]?.setChar(char) }
            }
        } else {
            // With the same count, only the letters change, and the existing views and listeners
            // are kept.
            LevelState.INSTANCE.letters.forEachIndexed { i, char -> charViews[i]?.setChar(char) }
        }
    }
}
