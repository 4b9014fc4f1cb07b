/*
 * Drives TaskActivity under Robolectric with taps and typing, then checks the singletons
 * LevelState, CoinWallet, WordPuzzle and VibrationSettings along with the views. The coin figures
 * follow from a start of 500: the pen costs 150, the eraser 100, a solved level pays 50 and a
 * tenth level pays 100. Each test opens its own activity through open, and the private helpers
 * reach the slots, the helpers and the coin counter by view id.
 */
package my.game

import android.graphics.Typeface
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import forepictures.oneword.R
import my.game.activity.BillingActivity
import my.game.activity.HelpActivity
import my.game.activity.MoreGamesActivity
import my.game.activity.TaskActivity
import my.game.input.WordBank
import my.game.levels.CoinWallet
import my.game.levels.LevelState
import my.game.levels.VibrationSettings
import my.game.levels.WordPuzzle
import my.game.util.FontStyle
import my.game.util.TextStyleKt
import my.game.view.HelpButton
import my.game.view.HelperView
import my.game.view.InputsLayout
import my.game.view.LetterView
import my.game.view.LettersLayout
import my.game.view.SquareImageView
import my.game.view.TileView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The game screen: TaskActivity with LevelController, LevelState and WordPuzzle as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class GameTest {
    @After
    fun tearDown() = Glide.tearDown()

    /**
     * setup creates, starts, resumes and lays out the activity; a second of idling follows before
     * the test acts.
     */
    private fun open(): ActivityController<TaskActivity> =
        Robolectric.buildActivity(TaskActivity::class.java).setup().also { idle(1000) }

    /**
     * The answer slots are the direct children of lettersLayout, one TileView per letter of the
     * word.
     */
    private fun TaskActivity.slots(): List<TileView> =
        findViewById<LettersLayout>(R.id.lettersLayout).let { s -> (0 until s.childCount).map { s.getChildAt(it) as TileView } }

    /** The pen (row 0) and eraser (row 1) helpers beside the pool. */
    private fun TaskActivity.helper(row: Int) =
        ((findViewById<InputsLayout>(R.id.inputsLayout).getChildAt(0) as ViewGroup).getChildAt(row) as ViewGroup).let { it.getChildAt(it.childCount - 1) }

    /** The sideways offsets the view takes in its animations from now on. */
    private fun LettersLayout.offsets() = mutableListOf<Float>().also { seen -> animate().setUpdateListener { seen += translationX } }

    /**
     * null for an empty slot, otherwise the character of the letter that the slot holds.
     */
    private fun slotChars() = LevelState.INSTANCE.slots.map { it.state?.character }

    private fun TaskActivity.coinsShown() = findViewById<TextView>(R.id.coinsCounterView).text.toString()

    /**
     * Pool letters absent from the word: any answer built only from them is wrong in every slot.
     */
    private fun fillers() = LevelState.INSTANCE.letters.map { it.character }.filter { it !in WordPuzzle.wordText }

    @Test
    fun playsALevelAndTakesTheCoins() {
        val activity = open().get()
        val word = WordPuzzle.wordText
        // The second text of levelView is the level number, which starts at 1 on screen.
        assertEquals("1", activity.findViewById<ViewGroup>(R.id.levelView).texts()[1])
        assertEquals("500", activity.coinsShown())
        // 14 pool letters against word.length slots.
        assertEquals(14, activity.pool().size)
        assertEquals(word.length, activity.slots().size)
        val grid = activity.findViewById<ViewGroup>(R.id.imageGridView)
        // Pictures load off the main thread, so the test waits until all four grid images have
        // drawables.
        waitFor { grid.childCount == 4 && (0 until 4).all { (grid.getChildAt(it) as ImageView).drawable != null } }

        // a pool letter goes into the first free slot and greys; tapping the slot gives it back
        tap(activity.pool()[0])
        idle(200)
        // The first pool letter lands in slot 0, the first free slot.
        assertEquals(LevelState.INSTANCE.letters[0].character, slotChars()[0])
        assertFalse(activity.pool()[0].isEnabled)
        tap(activity.slots()[0])
        idle(200)
        assertNull(slotChars()[0])
        assertTrue(activity.pool()[0].isEnabled)

        activity.type(word)
        val dialog = activity.overlay()!!
        // Level 1 pays 50, shown as + 50; after the coins are taken, 500 + 50 = 550.
        assertTrue("+ 50" in dialog.texts())
        idle(1000)
        tap(dialog.findViewById(R.id.getCoins))
        idle(2000)
        assertEquals(550, CoinWallet.INSTANCE.coins)
        assertEquals("550", activity.coinsShown())
        assertEquals("2", activity.findViewById<ViewGroup>(R.id.levelView).texts()[1])
        // WordBank entries start at index 0, so the second level shows entry 1.
        assertEquals(WordBank.getEntry(1).word, WordPuzzle.wordText)
        assertEquals(WordPuzzle.wordText.length, activity.slots().size)
        assertNull(activity.overlay())
    }

    @Test
    fun everyTenthLevelPaysOneHundred() {
        // levelCount starts at 0 (wordCount - 1 is the last word), so 9 is the tenth level, which
        // pays 100 instead of 50.
        LevelState.INSTANCE.levelCount = 9
        val activity = open().get()
        activity.type(WordPuzzle.wordText)
        assertTrue("+ 100" in activity.overlay()!!.texts())
    }

    @Test
    fun aWrongAnswerIsJudgedOnlyWhenFullAndShakesTheSlots() {
        val activity = open().get()
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java))
        // A wrong answer of the right length made only of filler letters, so no slot can be right
        // by chance.
        val wrong = fillers().take(WordPuzzle.wordText.length).joinToString("")
        val slots = activity.findViewById<LettersLayout>(R.id.lettersLayout)
        val offsets = slots.offsets()
        VibrationSettings.INSTANCE.isVibrationEnabled = false
        activity.type(wrong.dropLast(1))
        // One letter short: the answer is not judged and there is no shake yet.
        assertTrue(offsets.all { it == 0f })

        // with vibration off a full wrong answer shakes silently
        activity.type(wrong.takeLast(1))
        assertTrue(offsets.any { it < 0f } && offsets.any { it > 0f })
        // The shadow Vibrator records the length of the last vibration; 0 means none happened.
        assertEquals(0L, vibrator.milliseconds)
        assertNull(activity.overlay())
        assertEquals(0f, slots.translationX)

        VibrationSettings.INSTANCE.isVibrationEnabled = true
        // Freeing slot 0 and refilling it with the same wrong letter fills the answer again, so it
        // is judged again, this time with vibration on.
        tap(activity.slots()[0])
        idle(200)
        offsets.clear()
        activity.type(wrong.take(1))
        assertTrue(offsets.any { it < 0f })
        assertTrue(vibrator.milliseconds > 0)
    }

    @Test
    fun thePenPutsARightLetterIntoAFreeSlotAndLocksIt() {
        val activity = open().get()
        val word = WordPuzzle.wordText
        // Every slot is filled with a wrong letter before the pen is used.
        activity.type(fillers().take(word.length).joinToString(""))
        tap(activity.helper(0))
        idle(200)
        // Exactly one slot is disabled: the one the pen filled with its right letter and locked.
        val locked = LevelState.INSTANCE.slots.indices.single { !LevelState.INSTANCE.slots[it].isEnabled }
        assertEquals(word[locked], slotChars()[locked])
        // the wrong letter that stood there is back in the pool
        assertEquals(word.length - 1, LevelState.INSTANCE.letters.count { !it.isEnabled && it.character !in word })
        // 500 - 150 = 350.
        assertEquals(350, CoinWallet.INSTANCE.coins)
        assertEquals("350", activity.coinsShown())

        // once every slot is locked the pen has nothing to do and charges nothing
        CoinWallet.INSTANCE.earn(10_000)
        // Each further use locks one more slot, with 600 ms of idling between taps.
        repeat(word.length - 1) { idle(600); tap(activity.helper(0)) }
        idle(600)
        assertEquals(word.toList(), slotChars())
        val coins = CoinWallet.INSTANCE.coins
        tap(activity.helper(0))
        idle(600)
        assertEquals(coins, CoinWallet.INSTANCE.coins)
    }

    @Test
    fun thePenTakesARightLetterOutOfTheWrongSlotItStoodIn() {
        val activity = open().get()
        val word = WordPuzzle.wordText
        // every letter of the word stands in a slot, none in its own
        activity.type(word.drop(1) + word.take(1))
        tap(activity.helper(0))
        idle(200)
        val held = LevelState.INSTANCE.slots.mapNotNull { it.state }
        // The right letter leaves the wrong slot it stood in and goes to its own slot, whose
        // letter returns to the pool. One slot is left empty, so word.length - 1 letters are held,
        // and exactly those pool letters stay disabled.
        assertEquals(word.length - 1, held.size)
        assertEquals(held.toSet(), LevelState.INSTANCE.letters.filter { !it.isEnabled }.toSet())
    }

    @Test
    fun theEraserTakesWrongLettersOutUntilNoneIsLeft() {
        val activity = open().get()
        val wrong = fillers().size
        // One use of the eraser disables one filler in the pool and costs 100: 500 - 100 = 400.
        tap(activity.helper(1))
        idle(200)
        assertEquals(1, LevelState.INSTANCE.letters.count { !it.isEnabled })
        assertTrue(LevelState.INSTANCE.letters.single { !it.isEnabled }.character !in WordPuzzle.wordText)
        assertEquals(400, CoinWallet.INSTANCE.coins)

        CoinWallet.INSTANCE.earn(10_000)
        repeat(wrong) { idle(600); tap(activity.helper(1)) }
        idle(600)
        assertEquals(wrong, LevelState.INSTANCE.letters.count { !it.isEnabled })
        // After the first use and the earn, coins are 10_400. Of the wrong further taps, wrong - 1
        // each remove a filler at 100, and the last finds none left and charges nothing.
        assertEquals(10_400 - 100 * (wrong - 1), CoinWallet.INSTANCE.coins)
    }

    @Test
    fun tooFewCoinsOfferTheCoinShop() {
        // 500 - 450 = 50, below the pen's 150, so using the pen opens the shortage dialog and the
        // coins stay at 50.
        CoinWallet.INSTANCE.spend(450)
        val activity = open().get()
        tap(activity.helper(0))
        idle(200)
        val dialog = activity.overlay()!!
        assertTrue(dialog.texts().any { it.startsWith("недостаточно") })
        assertEquals(50, CoinWallet.INSTANCE.coins)
        idle(1000)
        tap(dialog.findViewById(R.id.confirm))
        idle(1200)
        // Confirm starts BillingActivity for a result.
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun progressIsKeptForItsLevelOnly() {
        // Two letters are typed and one filler is erased, then the screen is destroyed;
        // restoreLevel must bring back the same slots and pool, and the eraser's 100 coins stay
        // spent.
        val first = open()
        first.get().type(WordPuzzle.wordText.take(2))
        tap(first.get().helper(1))
        idle(200)
        val slots = slotChars()
        val letters = LevelState.INSTANCE.letters.map { it.isEnabled }
        first.pause().stop().destroy()

        LevelState.INSTANCE.restoreLevel()
        assertEquals(slots, slotChars())
        assertEquals(letters, LevelState.INSTANCE.letters.map { it.isEnabled })
        assertEquals(400, CoinWallet.INSTANCE.coins)

        // a grid saved for another level is not used
        LevelState.INSTANCE.levelCount = 1
        LevelState.INSTANCE.restoreLevel()
        assertTrue(slotChars().all { it == null })
        assertTrue(LevelState.INSTANCE.letters.all { it.isEnabled })
    }

    @Test
    fun afterTheLastWordTheFinalDialogOffersMoreGames() {
        LevelState.INSTANCE.levelCount = WordPuzzle.wordCount - 1
        val activity = open().get()
        activity.type(WordPuzzle.wordText)
        idle(1000)
        tap(activity.overlay()!!.findViewById(R.id.getCoins))
        idle(1000)
        assertTrue(WordPuzzle.isCompleted)
        // After the last word, currentLevel stays on the last entry instead of moving past it.
        assertEquals(WordBank.getEntry(WordPuzzle.wordCount - 1), WordPuzzle.currentLevel)
        val dialog = activity.overlay()!!
        assertTrue(dialog.findViewById<android.view.View>(R.id.moreGamesButton) != null)
        idle(3500)
        tap(dialog.findViewById(R.id.moreGamesButton))
        idle(600)
        assertEquals(MoreGamesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opening the more-games screen also finishes the game screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitInTheFinalDialogClosesTheScreen() {
        // levelCount equal to wordCount is past the last word, so the final dialog shows as soon
        // as the screen opens.
        LevelState.INSTANCE.levelCount = WordPuzzle.wordCount
        val activity = open().get()
        idle(3500)
        tap(activity.overlay()!!.findViewById(R.id.exitButton))
        idle(600)
        assertTrue(activity.isFinishing)
        // Exit finishes the screen and starts no other.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPictureShowsFullScreenUntilTapped() {
        val activity = open().get()
        val grid = activity.findViewById<ViewGroup>(R.id.imageGridView)
        // Tapping a grid picture opens it as an overlay; tapping the overlay removes it.
        tap(grid.getChildAt(2))
        val image = activity.overlay()!!
        idle(400)
        tap(image)
        idle(400)
        assertNull(activity.overlay())
    }

    @Test
    fun helpOpensHelpAndBackLeaves() {
        val activity = open().get()
        tap(activity.findViewById(R.id.helpView))
        assertEquals(HelpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Back first fades the grid (alpha below 1 at 300 ms) and finishes the activity only
        // later, by 900 ms.
        activity.onBackPressed()
        idle(300)
        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<ViewGroup>(R.id.imageGridView).alpha < 1f)
        idle(600)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun squareViewsTakeTheSmallerSideOfWhatTheyAreGiven() {
        val context = RuntimeEnvironment.getApplication()
        val exact = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        // Each view is given exactly 100 on one side and 200 (at most, or unspecified) on the
        // other, in both orders, and must measure 100 by 100.
        for (view in listOf(TileView(context), LetterView(context), HelperView(context, null), HelpButton(context, null), SquareImageView(context, null))) {
            for (other in listOf(View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED)) {
                view.measure(exact, View.MeasureSpec.makeMeasureSpec(200, other))
                assertEquals(listOf(100, 100), listOf(view.measuredWidth, view.measuredHeight))
                view.measure(View.MeasureSpec.makeMeasureSpec(200, other), exact)
                assertEquals(listOf(100, 100), listOf(view.measuredWidth, view.measuredHeight))
            }
        }
    }

    @Test
    fun aBoldTextSetToNormalLosesItsBold() {
        val view = TextView(RuntimeEnvironment.getApplication()).apply { typeface = Typeface.DEFAULT_BOLD }
        // Setting NORMAL must reset a bold typeface, not keep its bold style.
        TextStyleKt.setFontStyle(view, FontStyle.NORMAL)
        assertEquals(Typeface.NORMAL, view.typeface.style)
    }
}
