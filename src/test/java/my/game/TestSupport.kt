package my.game

import android.app.Activity
import forepictures.oneword.R
import my.game.activity.TaskActivity
import my.game.levels.LevelState
import my.game.view.InputsLayout
import my.game.view.LetterView
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper's work, animations and delayed posts run for the given time. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Taps the view as a finger would: down and up in its middle, so a disabled view ignores it. */
fun tap(view: View) {
    val time = SystemClock.uptimeMillis()
    val x = view.width / 2f
    val y = view.height / 2f
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    idle()
}

/** The windows the app added over its activities (its overlay dialogs), oldest first. */
fun overlays(): List<View> =
    WindowInspector.getGlobalWindowViews().filter { it.javaClass.simpleName != "DecorView" }

fun Activity.overlay(): View? = overlays().lastOrNull { it.context === this }

/** Every text shown in the tree, trimmed of the padding the outlined views add. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString().trim())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Work on other threads (Glide, OkHttp) posts back to the main looper: idle until the condition holds. */
fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
        idle(10)
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}

/** The game screen's pool of letters, in the order of LevelState.letters. */
fun TaskActivity.pool(): List<LetterView> {
    val rows = findViewById<InputsLayout>(R.id.inputsLayout).getChildAt(0) as ViewGroup
    return (0 until rows.childCount).flatMap { r ->
        val row = rows.getChildAt(r) as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<LetterView>()
    }
}

/** Taps the pool letters that spell the word, as a player would. */
fun TaskActivity.type(word: String) {
    for (c in word) {
        val letters = LevelState.INSTANCE.letters
        tap(pool()[letters.indices.first { letters[it].character == c && letters[it].isEnabled }])
    }
    idle(200)
}
