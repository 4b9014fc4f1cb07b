/*
 * Runs MoreGamesActivity under Robolectric against a MockWebServer that is also set as the HTTP
 * proxy, so both the game-list request and the cover image requests land on this server. The
 * dispatcher answers .png paths with the app's back.png and anything else with the current list
 * response, which the tests swap between openings. The tests check which games are listed, the
 * store links a tap opens, and that a failed or unreadable answer leaves the last good list shown.
 */
package my.game

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import forepictures.oneword.R
import my.game.activity.MoreGamesActivity
import my.game.view.InfoCardView
import my.game.view.SquareImageView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class MoreGamesTest {
    private val server = MockWebServer()
    @Volatile private var list = MockResponse()

    @Before
    fun setUp() {
        // Real image bytes, so the image loader can decode a cover; clone gives each response its
        // own copy, since an okio Buffer is used up once it has been read.
        val cover = Buffer().write(File("src/main/res/drawable/back.png").readBytes())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.endsWith(".png")) MockResponse().setBody(cover.clone()) else list
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Plain-http requests to any host go through this proxy, so the absolute URLs of the list
        // and covers are served here, and the request line below shows the full URL.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "${server.port}")
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        server.shutdown()
        // Cleared so that later tests in the same JVM do not send their requests through a proxy
        // that is gone.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    private fun games(vararg ids: String) = MockResponse().setBody(ids.joinToString(",", "[", "]") {
        """{"applicationName":"Игра $it","applicationCover":"http://games.example/$it.png","applicationId":"$it"}"""
    })

    private fun open() = Robolectric.buildActivity(MoreGamesActivity::class.java).setup().get()

    private fun MoreGamesActivity.shown() = findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    /**
     * One log line appears under the activity's tag for each finished list request in the tests
     * below, so the count tells when each answer has been handled.
     */
    private fun answers() = ShadowLog.getLogsForTag("MoreGamesActivity").size

    @Test
    fun listsOtherGamesAndOpensTheirStorePages() {
        list = games("a.one", "forepictures.oneword", "b.two")
        val activity = open()
        // Three games arrive but only two are shown: the forepictures.oneword entry, the package
        // of this app's R class, is left out.
        waitFor { activity.shown() == 2 }
        assertEquals("GET http://games.example/data_ru.json HTTP/1.1", server.takeRequest().requestLine)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)
        idle(600)
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val cards = (0 until rv.childCount).map { rv.getChildAt(it) as InfoCardView }
        assertEquals(listOf("Игра a.one", "Игра b.two"), cards.flatMap { it.texts() })
        val covers = cards.flatMap { it.covers() }
        assertEquals(2, covers.size)
        waitFor { covers.all { it.drawable != null } }

        tap(cards[0])
        // By default Robolectric accepts any started intent, so the first tap's market: URI goes
        // through.
        assertEquals(Uri.parse("market://details?id=a.one"), shadowOf(activity).nextStartedActivity.data)
        // no store app: the web store page, opened in a browser
        val web = Uri.parse("https://play.google.com/store/apps/details?id=b.two")
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "web"; name = "Web" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web), browser)
        // checkActivities(true) makes an intent with no matching activity fail; only the browser
        // is registered, so the market intent fails and the web store page is opened instead.
        shadowOf(activity.application).checkActivities(true)
        tap(cards[1])
        assertEquals(web, shadowOf(activity).nextStartedActivity.data)

        tap(activity.findViewById(R.id.backView))
        idle(600)
        assertTrue(activity.isFinishing)
    }

    /**
     * Collects every SquareImageView in the card's view tree, depth first.
     */
    private fun View.covers(): List<SquareImageView> = when (this) {
        is SquareImageView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).covers() }
        else -> emptyList()
    }

    @Test
    fun badContentAndFailedRequestKeepWhatIsShown() {
        // A 500 on the first opening leaves nothing to show, so emptyView stays visible.
        list = MockResponse().setResponseCode(500)
        val first = open()
        waitFor { answers() == 1 }
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.emptyView).visibility)
        list = games("a.one")
        open()
        waitFor { answers() == 2 }
        list = MockResponse().setBody("{not a list")
        val bad = open()
        waitFor { answers() == 3 }
        // After a good answer, the unreadable body leaves the one game from the earlier opening on
        // screen, so the last good list is kept from one opening to the next.
        assertEquals(1, bad.shown())
        assertEquals(View.GONE, bad.findViewById<View>(R.id.emptyView).visibility)
        list = MockResponse().setResponseCode(500)
        val activity = open()
        // Checked before the answer arrives: the kept list shows at once, and the 500 that follows
        // changes nothing.
        assertEquals(1, activity.shown())
        waitFor { answers() == 4 }
        assertEquals(1, activity.shown())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)
    }
}
