/*
 * Lists other games as cards that link to their store pages, filled first from JSON cached in
 * Prefs and then from a network response. Both sources go through showGames, which parses the
 * array into GameItem values and caches the text only when parsing succeeds. It then drops the
 * entry whose applicationId equals this app's package and installs a new Adapter. A parse failure
 * shows the empty-state text only while no adapter is set yet, so a list already on screen
 * survives a bad response. Back runs the header, list and empty-text exit animations before
 * finishing.
 */
package my.game.activity

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.http.StringCallback
import app.http.UrlLoader
import app.data.prefs.Prefs
import forepictures.oneword.R
import my.game.ViewIds
import my.game.input.GameItem
import my.game.util.animateScaleX
import my.game.util.animateScaleY
import my.game.util.animateTranslationY
import my.game.util.fadeIn
import my.game.util.fadeOut
import my.game.util.isVisible
import my.game.util.openStorePage
import my.game.util.runDelayed
import my.game.util.scaleTo
import my.game.util.setHidden
import my.game.util.setVisible
import my.game.view.InfoCardView
import my.game.view.OutlineTextView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.json.JSONArray
import org.json.JSONException

class MoreGamesActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "MoreGamesActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_games)
        overridePendingTransition(0, 0)

        animateHeaderIn()

        // click on the back button closes the screen
        findViewById<ImageView>(ViewIds.backView).onClick {
            onBackPressed()
        }

        // The empty text starts hidden, so the visibility check in animateHeaderOut skips it
        // unless a parse failure has shown it.
        findViewById<OutlineTextView>(ViewIds.emptyView).setHidden()
        // The cached text is shown at once, before the network answer arrives, so a previously
        // fetched list appears without waiting.
        showGames(Prefs.getString("MoreGamesPreferences", ""))

        val loader = UrlLoader()
        // A non-null body goes to showGames; a null body or an error only logs the code, leaving
        // the cached list or the empty state on screen.
        loader.request("http://games.example/data_ru.json", object : StringCallback {
            override fun onStringReceived(code: Int, content: String?) {
                Log.d(TAG, "$code $content")
                if (content != null) {
                    showGames(content)
                }
            }

            override fun onStringError(code: Int, content: String?, error: Throwable?) {
                Log.d(TAG, "$code $content")
            }
        })
    }

    override fun onBackPressed() {
        animateHeaderOut()
        // 500 covers the slowest exit animation, the header, which starts at 100 and lasts 300 and
        // so ends at 400; finishing comes after it.
        runDelayed(500L) {
            super.onBackPressed()
            overridePendingTransition(0, 0)
        }
    }

    private fun animateHeaderIn() {
        val headerView = findViewById<LinearLayout>(ViewIds.headerLayout)
        headerView.animateTranslationY(-200f, 0f, delay = 100L, duration = 300L)
    }

    private fun animateHeaderOut() {
        val headerView = findViewById<LinearLayout>(ViewIds.headerLayout)
        headerView.animateTranslationY(0f, -200f, delay = 100L, duration = 300L)

        val galleryView = findViewById<RecyclerView>(ViewIds.recyclerView)
        galleryView.fadeOut(delay = 0L, duration = 300L)

        val textErrorView = findViewById<OutlineTextView>(ViewIds.emptyView)
        if (textErrorView.isVisible()) {
            textErrorView.scaleTo(1f, 0f, delay = 0L, duration = 300L)
        }
    }

    /**
     * Each element becomes a GameItem through optString, so a missing key yields optString's
     * default instead of throwing; only text the JSONArray constructor rejects throws here.
     */
    @Throws(JSONException::class)
    private fun parseGames(content: String) : List<GameItem> {
        val jsonArray = JSONArray(content)
        val count = jsonArray.length()
        return (0 until count).map { i ->
            jsonArray.optJSONObject(i).let { json ->
                GameItem(
                    applicationName = json.optString("applicationName"),
                    applicationCover = json.optString("applicationCover"),
                    applicationId = json.optString("applicationId")
                )
            }
        }
    }

    private fun showGames(content: String) {
        val games = try {
            val parsedGames = parseGames(content)
            // Caching happens only after parsing succeeds, so Prefs keeps the last list that
            // parsed.
            Prefs.putString("MoreGamesPreferences", content)

            val textErrorView = findViewById<OutlineTextView>(ViewIds.emptyView)
            textErrorView.setHidden()

            parsedGames
        } catch (e: Exception) {
            // Bad content keeps what is shown: only a good response replaces a list on screen.
            if (findViewById<RecyclerView>(ViewIds.recyclerView).adapter != null) return
            val textErrorView = findViewById<OutlineTextView>(ViewIds.emptyView)
            textErrorView.setVisible()
            // The text grows vertically from 0 while shrinking horizontally from 10 times its
            // width to 1, both over 300 after a 100 delay.
            textErrorView.animateScaleY(0f, 1f, delay = 100L, duration = 300L)
            textErrorView.animateScaleX(10f, 1f, delay = 100L, duration = 300L)
            emptyList<GameItem>()
        }.filter {
            // hide this app itself from the list
            (it.applicationId != applicationContext.packageName)
        }

        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        // A new adapter replaces any earlier one, so a parsed network list swaps out the cached
        // list as a whole.
        recyclerView.adapter = Adapter(games)
        recyclerView.fadeIn(delay = 200L, duration = 300L)
    }

    /**
     * The adapter holds the list it was created with; updates install a new adapter instead of
     * changing items.
     */
    inner class Adapter(private val items: List<GameItem>) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val context = parent.context
            // Cards are built in code with a null attribute set instead of being inflated, and
            // every position uses the single default view type.
            val view = InfoCardView(context, null)
            return ViewHolder(view)
        }

        inner class ViewHolder(private val gameView: InfoCardView) : RecyclerView.ViewHolder(gameView) {
            fun bind(item: GameItem) {
                // The click handler is set again on each bind, so a recycled card opens the store
                // page of the item it currently shows; a null applicationId makes the click do
                // nothing.
                gameView.setData(item)
                // click opens the game's store page
                gameView.onClick {
                    item.applicationId?.let { packageName ->
                        this@MoreGamesActivity.openStorePage(packageName)
                    }
                }
            }
        }
    }
}
