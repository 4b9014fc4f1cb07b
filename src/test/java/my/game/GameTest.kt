package my.game

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import forepictures.oneword.R
import my.game.activity.TaskActivity
import my.game.levels.CoinWallet
import my.game.levels.LevelState
import my.game.levels.WordPuzzle
import my.game.view.InputsLayout
import my.game.view.LetterView
import my.game.view.LettersLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import android.view.ViewGroup

@RunWith(RobolectricTestRunner::class)
class GameTest {
    @After
    fun tearDown() = Glide.tearDown()

    private fun open(): ActivityController<TaskActivity> =
        Robolectric.buildActivity(TaskActivity::class.java).setup().also { idle(1000) }

    private fun TaskActivity.poolViews(): List<LetterView> {
        val rows = (findViewById<InputsLayout>(R.id.inputsLayout).getChildAt(0) as ViewGroup)
        return (0 until rows.childCount).flatMap { r ->
            val row = rows.getChildAt(r) as ViewGroup
            (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<LetterView>()
        }
    }

    private fun TaskActivity.type(word: String) {
        val letters = LevelState.INSTANCE.letters
        for (c in word) {
            val i = letters.indices.first { letters[it].character == c && letters[it].isEnabled }
            tap(poolViews()[i])
        }
        idle(200)
    }

    @Test
    fun playsALevel() {
        val activity = open().get()
        val word = WordPuzzle.wordText
        assertEquals(14, activity.poolViews().size)
        assertEquals(word.length, activity.findViewById<LettersLayout>(R.id.lettersLayout).childCount)
        val grid = activity.findViewById<ViewGroup>(R.id.imageGridView)
        waitFor { (0 until 4).all { (grid.getChildAt(it) as ImageView).drawable != null } }
        activity.type(word)
        val dialog = activity.overlay()!!
        println(dialog.texts())
        idle(3500)
        tap(dialog.findViewById(R.id.getCoins))
        idle(2000)
        assertEquals(550, CoinWallet.INSTANCE.coins)
        assertEquals(1, LevelState.INSTANCE.levelCount)
    }
}
