/*
 * Tests the coin shop opened from the game screen, rewarded and interstitial ads, and coin pack
 * purchases. openShop taps the game's coin counter, reads the for-result intent (request code 111)
 * and builds BillingActivity from it; leave waits for the shop to finish and feeds its result back
 * to the game, whose counter then shows the new total. Coins are read from CoinWallet, and ad
 * showings are counted from "ads" log lines. MobileAds.setLoadsFail and BillingClient.setPaying
 * switch ad loads and purchases between success and failure, and tearDown switches both back off.
 */
package my.game

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import forepictures.oneword.R
import my.game.activity.BillingActivity
import my.game.activity.TaskActivity
import my.game.ads.InterstitialAdLoader
import my.game.levels.CoinWallet
import my.game.levels.LevelState
import my.game.levels.WordPuzzle
import my.game.view.BillingItemView
import my.game.view.CoinsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    @After
    fun tearDown() {
        // Both switches are static and outlive a test, so they are reset here rather than relied
        // on to start off.
        MobileAds.setLoadsFail(false)
        BillingClient.setPaying(false)
        Glide.tearDown()
    }

    /**
     * A getter, so each read returns the wallet's current total.
     */
    private val coins get() = CoinWallet.INSTANCE.coins

    /**
     * The idle lets the game screen's start-up run before a test taps anything.
     */
    private fun openGame(): TaskActivity =
        Robolectric.buildActivity(TaskActivity::class.java).setup().get().also { idle(1000) }

    private fun TaskActivity.counter() = findViewById<TextView>(R.id.coinsCounterView).text.toString()

    /** Taps the game's coin counter and starts the activity it asks for, as the system would. */
    private fun TaskActivity.openShop(): BillingActivity {
        tap(findViewById<CoinsView>(R.id.coinsView))
        idle(800)
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(111, started.requestCode)
        assertEquals(BillingActivity::class.java.name, started.intent.component!!.className)
        // The 500 ms idle lets the billing connection and product query, which answer through
        // posts to the main looper, fill the shop's items.
        return Robolectric.buildActivity(BillingActivity::class.java, started.intent).setup().get()
            .also { idle(500) }
    }

    /** Lets the shop close and hands its result back to the game. */
    private fun TaskActivity.leave(shop: BillingActivity, resultCode: Int) {
        // Waits for the shop's exit, checks its result, then delivers it to the game the way the
        // system would; the 1100 ms cover the game's response, such as the counter update.
        idle(500)
        assertTrue(shop.isFinishing)
        assertEquals(resultCode, shadowOf(shop).resultCode)
        shadowOf(this).receiveResult(shop.intent, resultCode, shadowOf(shop).resultIntent)
        idle(1100)
    }

    private fun BillingActivity.item(id: Int) = findViewById<BillingItemView>(id)

    /**
     * Counts every message logged under "ads" during the test that starts with the given kind.
     */
    private fun adsShown(kind: String) = ShadowLog.getLogsForTag("ads").count { it.msg.startsWith(kind) }

    @Test
    fun opensAndLeavesTheShop() {
        val game = openGame()
        val counter = game.findViewById<View>(R.id.coinsView)
        val shop = game.openShop()
        // While the shop is open the coin counter sits 500 px up; after the result comes back it
        // returns to 0.
        assertEquals(-500f, counter.translationY)
        tap(shop.findViewById(R.id.backView))
        game.leave(shop, Activity.RESULT_CANCELED)
        assertEquals(0f, counter.translationY)
    }

    @Test
    fun paysCoinsForAnAd() {
        val game = openGame()
        var shop = game.openShop()
        // With an ad loaded, the item is enabled; watching it adds coins, taking the starting 500
        // to 550.
        assertTrue(shop.item(R.id.adView).isEnabled)
        tap(shop.item(R.id.adView))
        idle(100)
        assertEquals(1, adsShown("rewarded shown"))
        assertEquals(550, coins)
        game.leave(shop, Activity.RESULT_OK)
        assertEquals("550", game.counter())

        MobileAds.setLoadsFail(true)
        shop = game.openShop()
        // When ad loads fail the item is disabled, so the tap is ignored: still one showing and
        // 550 coins.
        assertFalse(shop.item(R.id.adView).isEnabled)
        tap(shop.item(R.id.adView))
        idle(1000)
        assertEquals(1, adsShown("rewarded shown"))
        assertEquals(550, coins)
    }

    @Test
    fun buysAPack() {
        val game = openGame()
        val shop = game.openShop()
        val packs = listOf(R.id.billingView1, R.id.billingView2, R.id.billingView3).map { shop.item(it) }
        // Each queried product id comes back with details built from the id and the price text
        // "—", so the titles show the ids.
        assertEquals(listOf("inapp_4p1w_150", "inapp_4p1w_500", "inapp_4p1w_1000"), packs.map { it.title.trim() })
        assertTrue(packs.all { it.isEnabled && it.price.trim() == "—" })

        // Unpaid: one error dialog at a time, no coins; once it is closed the next error shows.
        tap(packs[1])
        // Without payment the purchase ends in a billing error, and the shop shows an error
        // overlay.
        idle(100)
        val error = shop.overlay()!!
        assertTrue("ошибка оплаты" in error.texts())
        // A second failure while the error is showing adds no second overlay.
        tap(packs[2])
        idle(1000)
        assertEquals(1, overlays().size)
        // After the error is closed the next failure shows a new one; coins stay at 500
        // throughout.
        tap(error.findViewById(R.id.close))
        idle(800)
        assertEquals(0, overlays().size)
        tap(packs[2])
        idle(100)
        assertEquals(1, overlays().size)
        assertEquals(500, coins)

        // With paying on, the first pack is delivered and adds 150: 500 + 150 = 650.
        BillingClient.setPaying(true)
        tap(packs[0])
        idle(100)
        assertEquals(650, coins)
        game.leave(shop, Activity.RESULT_OK)
        assertEquals("650", game.counter())
    }

    @Test
    fun eachPackAddsItsCoins() {
        BillingClient.setPaying(true)
        // Opens the shop without a game and checks each remaining pack's increase: 500 and 1000.
        for ((id, added) in listOf(R.id.billingView2 to 500, R.id.billingView3 to 1000)) {
            val shop = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
            idle(500)
            val before = coins
            tap(shop.item(id))
            idle(100)
            assertEquals(added, coins - before)
        }
    }

    @Test
    fun doublesTheLevelCoinsForAnAd() {
        val game = openGame()
        // Typing the word solves the level, and the result overlay offers doubling while an ad is
        // loaded.
        game.type(WordPuzzle.wordText)
        val result = game.overlay()!!
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.getX2Container).visibility)
        idle(3500)
        tap(result.findViewById(R.id.getX2Coins))
        idle(1000)
        assertEquals(1, adsShown("rewarded shown"))
        // After the ad, coins end at 600 and one level is counted; a second later the overlay is
        // gone.
        assertEquals(600, coins)
        assertEquals(1, LevelState.INSTANCE.levelCount)
        idle(1000)
        assertTrue(overlays().isEmpty())

        MobileAds.setLoadsFail(true)
        // With ad loads failing, the doubling offer is hidden on the first overlay and a later
        // overlay shows an error text.
        game.type(WordPuzzle.wordText)
        assertEquals(View.INVISIBLE, overlays().first().findViewById<View>(R.id.getX2Container).visibility)
        assertTrue("произошла ошибка" in game.overlay()!!.texts())
    }

    @Test
    fun showsAnInterstitialOnEveryThirdLevelFromTen() {
        // At a count of 11 the first solve shows no interstitial; after moving on, the next solve
        // shows one.
        LevelState.INSTANCE.levelCount = 11
        val game = openGame()
        game.type(WordPuzzle.wordText)
        idle(3500)
        assertEquals(0, adsShown("interstitial shown"))
        tap(game.overlay()!!.findViewById(R.id.getCoins))
        idle(2000)
        game.type(WordPuzzle.wordText)
        idle(100)
        assertEquals(1, adsShown("interstitial shown"))
    }

    @Test
    fun anInterstitialIsShownOnce() {
        // Showing the same loaded ad twice results in a single showing.
        InterstitialAdLoader(openGame(), "id").setCallback { it.show(); it.show() }
        idle()
        assertEquals(1, adsShown("interstitial shown"))
    }

    @Test
    fun interstitialRule() {
        // Sets the level count directly and keeps the counts at which an ad is due: of 8 through
        // 16, only 12 and 15.
        val due = (8..16).filter { LevelState.INSTANCE.levelCount = it; InterstitialAdLoader.companion.shouldShowAd() }
        assertEquals(listOf(12, 15), due)
    }
}
