/*
 * Drives the start screen's consent and settings overlays, the game's vibration feedback, the
 * information and help screens and the start button under Robolectric, checking what each tap
 * stores, starts or vibrates. Each test builds activities with setup(), then uses the shared tap,
 * idle and overlay helpers to let animations and delayed posts finish before asserting. Prefs,
 * VibrationSettings and LevelState carry the state that one screen writes and a later screen or
 * assertion reads back. Intents are taken one at a time from the application's queue of started
 * activities, so each check consumes the intent it looks at.
 */
package my.game

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.data.prefs.Prefs
import com.bumptech.glide.Glide
import forepictures.oneword.R
import my.game.activity.HelpActivity
import my.game.activity.InformationActivity
import my.game.activity.MoreGamesActivity
import my.game.activity.StartActivity
import my.game.activity.TaskActivity
import my.game.levels.LevelState
import my.game.levels.VibrationSettings
import my.game.view.OutlineCheckBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start screen with its consent and settings dialogs, the information and help screens. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * A getter, not a stored value, so each access returns the application Robolectric has set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Expected target of the rate links while the package manager is unrestricted; once
     * installOnly leaves only a browser, the consent test sees the https link instead.
     */
    private val store = "market://details?id=forepictures.oneword"
    private val web = "https://play.google.com/store/apps/details?id=forepictures.oneword"

    /**
     * Tears down Glide's shared instance after each test so image loads from one test do not carry
     * into the next.
     */
    @After
    fun tearDown() = Glide.tearDown()

    /**
     * Robolectric's choreographer moves the clock on with each frame, so setting up runs the entry
     * animations and the consent dialog's (if one shows) to their end: about 700 ms of the dialog's
     * first second.
     */
    private fun start() = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    /**
     * Removes and returns the oldest intent started since the last call, or null when none is
     * pending; the tests use null to show that a tap started nothing.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** The shared text, from a chooser or a direct send. */
    private fun Intent.text() = (getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: this).getStringExtra(Intent.EXTRA_TEXT)

    /** Only apps known to the package manager take intents: a browser and the given share targets. */
    private fun installOnly(vararg sharePackages: String) {
        // From here on, startActivity fails for intents that no registered activity resolves, so
        // only the apps added below can receive them.
        shadowOf(app).checkActivities(true)
        val pm = shadowOf(app.packageManager)
        // Registers a pkg.Main activity for the filter; DEFAULT is added because implicit
        // startActivity intents only match filters that carry that category.
        fun add(pkg: String, filter: IntentFilter) = ComponentName(pkg, "$pkg.Main").let {
            pm.addActivityIfNotPresent(it)
            pm.addIntentFilterForActivity(it, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // The browser accepts only https VIEW intents, so a market: link has no handler, which
        // makes the app fall back to the web link.
        add("browser", IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        // Each named package gets a plain-text SEND filter; calling with none leaves no app able
        // to take a share.
        sharePackages.forEach { add(it, IntentFilter(Intent.ACTION_SEND, "text/plain")) }
    }

    @Test
    fun consentDialogButtons() {
        // Clears the stored answer so the new start() shows the dialog again, then returns the
        // answer stored after tapping the given button.
        fun answer(id: Int): String {
            Prefs.putString("consent answer", "")
            val dialog = start().overlay()!!
            // Taps in the dialog's first second must not close it, which the attached check after
            // them confirms.
            tap(dialog.findViewById(R.id.never))
            tap(dialog.findViewById(R.id.close))
            assertTrue(dialog.isAttachedToWindow)
            // Moves past that first second (start() already ran about 700 ms), so the chosen
            // button now acts; the 400 ms that follow cover the closing animation.
            idle(1000)
            tap(dialog.findViewById(id))
            idle(400)
            assertFalse(dialog.isAttachedToWindow)
            return Prefs.getString("consent answer", "")
        }
        // Go-to stores "accepted" and opens the market link while the package manager is
        // unrestricted.
        assertEquals("accepted", answer(R.id.goTo))
        assertEquals(store, started()!!.dataString)
        // With only a browser installed the market link cannot be resolved, and the same button
        // starts the https link.
        installOnly()
        assertEquals("accepted", answer(R.id.goTo))
        assertEquals(web, started()!!.dataString)
        // Never also stores "accepted" and close stores "declined"; the null check after both
        // shows neither started an activity.
        assertEquals("accepted", answer(R.id.never))
        assertEquals("declined", answer(R.id.close))
        assertNull(started())
        // Once an answer is stored, a fresh start shows no consent overlay.
        assertNull(start().overlay())
    }

    @Test
    fun settingsDialog() {
        val activity = start()
        fun open(): View {
            tap(activity.findViewById(R.id.settingsView))
            return activity.overlay()!!
        }
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // Opened with performClick, which calls the click listener directly instead of dispatching
        // touches the way tap does.
        activity.findViewById<View>(R.id.settingsView).performClick()
        // The start button stays disabled while the settings dialog is open and is enabled again
        // after it closes.
        assertFalse(activity.findViewById<View>(R.id.startButton).isEnabled)
        var dialog = activity.overlay()!!
        // Vibration starts out enabled; unchecking it turns the stored setting off and gives no
        // pulse, so the vibrator still reports 0 ms.
        assertTrue(dialog.findViewById<OutlineCheckBox>(R.id.vibrationView).isChecked)
        tap(dialog.findViewById(R.id.vibrationView))
        assertFalse(VibrationSettings.INSTANCE.isVibrationEnabled)
        assertEquals(0L, vibrator.milliseconds)
        tap(dialog.findViewById(R.id.rateView))
        assertEquals(store, started()!!.dataString)
        // Taps each social link in turn and collects the URL that each tap started.
        assertEquals(
            listOf("https://t.me/joinchat/ExampleInvite", "https://invite.viber.com/?g2=ExampleInvite", "https://www.facebook.com/example.studio"),
            listOf(R.id.goToTelegramView, R.id.goToViberView, R.id.goToFacebookView).map { tap(dialog.findViewById(it)); started()!!.dataString })
        // As with the consent dialog, close only acts after the first second.
        idle(1000)
        tap(dialog.findViewById(R.id.close))
        idle(400)
        assertFalse(dialog.isAttachedToWindow)
        assertTrue(activity.findViewById<View>(R.id.startButton).isEnabled)

        // The reopened dialog reflects the stored setting, so the box is now unchecked.
        dialog = open()
        val box = dialog.findViewById<OutlineCheckBox>(R.id.vibrationView)
        assertFalse(box.isChecked)
        tap(box)
        assertTrue(VibrationSettings.INSTANCE.isVibrationEnabled)
        // Turning vibration back on gives a 50 ms feedback pulse.
        assertEquals(50L, vibrator.milliseconds)
        // Share closes the dialog and starts a share whose text is a line plus the web link;
        // text() reads it whether or not it is wrapped in a chooser.
        tap(dialog.findViewById(R.id.sharedView))
        idle(400)
        assertFalse(dialog.isAttachedToWindow)
        assertEquals("Эту игру сможет пройти только 5% людей\n https://play.google.com/store/apps/details?id=forepictures.oneword", started()!!.text())

        // Each open() taps settings again, because the previous tap left for another activity.
        tap(open().findViewById(R.id.moreGameView))
        assertEquals(MoreGamesActivity::class.java.name, started()!!.component!!.className)
        tap(open().findViewById(R.id.informationView))
        assertEquals(InformationActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun levelIsResetOnlyFromTheConfirmButton() {
        // Stores a level with its first letter used, so used() starts at 1.
        LevelState.INSTANCE.run { restoreLevel(); letters[0].isEnabled = false; saveCurrentLevel() }
        // Reloads the stored level and counts the letters marked as used.
        fun used() = LevelState.INSTANCE.run { restoreLevel(); letters.count { !it.isEnabled } }
        val activity = start()
        // Opens settings, taps clear, checks that a confirmation overlay replaced it, waits out
        // its first second and then taps the given button.
        fun clearAndTap(id: Int) {
            tap(activity.findViewById(R.id.settingsView))
            tap(activity.overlay()!!.findViewById(R.id.clearCasheView))
            val info = activity.overlay()!!
            assertTrue(info.texts().contains("удалить"))
            idle(1000)
            tap(info.findViewById(id))
            idle(400)
        }
        // Closing keeps the level (still 1 used letter); only confirming clears it to 0.
        clearAndTap(R.id.close)
        assertEquals(1, used())
        clearAndTap(R.id.confirm)
        assertEquals(0, used())
    }

    @Test
    fun gamePulsesFollowTheStoredChoice() {
        // Both activities are live together, so a toggle in the start screen's settings must reach
        // taps on the game screen through the stored setting.
        val start = start()
        val game = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        idle(1000)
        val row = (game.findViewById<ViewGroup>(R.id.inputsLayout).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // The pen is the last child of the first row of the first input group.
        val pen = row.getChildAt(row.childCount - 1)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        tap(start.findViewById(R.id.settingsView))
        val box = start.overlay()!!.findViewById<View>(R.id.vibrationView)
        // The first toggle turns vibration off (it starts on), so the pen tap gives no pulse.
        tap(box)
        tap(pen)
        assertEquals(0L, vibrator.milliseconds)
        tap(box)
        idle(500)
        tap(pen)
        // The vibrator reports the latest pulse, so 10 ms rather than the 50 ms toggle pulse shows
        // that the pen tap itself vibrated.
        assertEquals(10L, vibrator.milliseconds)
    }

    @Test
    fun informationScreen() {
        val activity = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        // Drawables loaded from the same resource share a ConstantState, so identity shows each
        // hint uses the expected image.
        assertSame(activity.getDrawable(R.drawable.pen)!!.constantState, activity.findViewById<ImageView>(R.id.hint1).drawable.constantState)
        assertSame(activity.getDrawable(R.drawable.eraser)!!.constantState, activity.findViewById<ImageView>(R.id.hint2).drawable.constantState)
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals(1f, root.alpha)
        // Back fades the layout root to alpha 0 and finishes the activity.
        tap(activity.findViewById(R.id.backView))
        assertEquals(0f, root.alpha)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun helpScreen() {
        // The help button is on the game screen; the intent it starts is handed to HelpActivity as
        // the system would.
        val game = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        idle(1000)
        tap(game.findViewById(R.id.helpView))
        val intent = started()!!
        assertEquals(HelpActivity::class.java.name, intent.component!!.className)
        val help = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        val grid = help.findViewById<ViewGroup>(R.id.imageGridView)
        // Images reach the grid through work on other threads, so this polls for up to 10 s until
        // all four cells have a drawable.
        waitFor { grid.childCount == 4 && (0 until 4).all { (grid.getChildAt(it) as ImageView).drawable != null } }
        val message = "Эту игру сможет пройти только 5% людей\n http://app.example/share/0"
        tap(help.findViewById(R.id.shared))
        assertEquals(message, started()!!.text())
        // Only this package takes plain-text sends; the Facebook share targets it explicitly and
        // carries the same message.
        installOnly("com.facebook.katana")
        tap(help.findViewById(R.id.sharedFB))
        started()!!.let {
            assertEquals("com.facebook.katana", it.`package`)
            assertEquals(message, it.text())
        }
        // With no app for this share, nothing is started and an overlay asks the player to install
        // the app first.
        tap(help.findViewById(R.id.sharedTW))
        assertNull(started())
        assertTrue(help.overlay()!!.texts().contains("Сперва установи приложение"))
        tap(help.findViewById(R.id.backView))
        assertTrue(help.isFinishing)
    }

    @Test
    fun startOpensTheGameOnceAndBackLeaves() {
        val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
        val activity = controller.get()
        val button = activity.findViewById<View>(R.id.startButton)
        // A double tap starts the game once: after 300 ms one intent is queued and then none.
        tap(button)
        tap(button)
        idle(300)
        assertEquals(TaskActivity::class.java.name, started()!!.component!!.className)
        assertNull(started())
        // After pause and resume plus 500 ms, the settings view is back at translationY 0.
        controller.pause().resume()
        idle(500)
        val settings = activity.findViewById<View>(R.id.settingsView)
        assertEquals(0f, settings.translationY)
        // Back first plays an exit: at 200 ms the activity is not finishing, and by 300 ms
        // settings has moved down 300 px and the activity is finishing.
        activity.onBackPressed()
        idle(200)
        assertFalse(activity.isFinishing)
        idle(100)
        assertEquals(300f, settings.translationY)
        assertTrue(activity.isFinishing)
    }
}
