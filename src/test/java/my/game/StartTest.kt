/*
 * Launches StartActivity with the package's launch intent, so the manifest's launcher declaration
 * is exercised. It checks the start screen's views, that a rating dialog is showing by 600 ms,
 * that "never" dismisses it, and that a second launch shows no dialog.
 */
package my.game

import android.content.Intent
import android.view.ViewGroup
import forepictures.oneword.R
import my.game.activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: the launcher activity of the manifest, as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun launch(): StartActivity {
        val app = RuntimeEnvironment.getApplication()
        // The non-null assertion fails the test if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
    }

    @Test
    fun startsWithTheStartScreenAndAsksForARatingOnce() {
        val activity = launch()
        assertEquals("Играть", activity.findViewById<android.widget.TextView>(R.id.startButton).text.trim())
        assertNotNull(activity.findViewById(R.id.settingsView))
        assertEquals(2, activity.findViewById<ViewGroup>(R.id.socialView).childCount)
        idle(600)
        val dialog = activity.overlay()!!
        assertTrue(dialog.texts().contains("никогда"))
        // Taps in the dialog's first second are ignored, so the test waits before tapping.
        idle(1000)
        tap(dialog.findViewById(R.id.never))
        idle(500)
        assertNull(activity.overlay())

        // The stored answer persists, so the relaunch shows no dialog even after a second.
        val again = launch()
        idle(1000)
        assertNull(again.overlay())
    }
}
