/*
 * Help screen that fades in its content, then offers three ways to share one message. The message
 * embeds the current level count. Two buttons send it through shareText to a named app package,
 * and the third uses Anko's share to open the system share chooser. Back and the back icon finish
 * the activity with no system transition.
 */
package my.game.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import forepictures.oneword.R
import my.game.ViewIds
import my.game.levels.LevelState
import my.game.util.fadeIn
import my.game.util.AppLinksKt.shareText
import my.game.view.ImageGridView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.share

class HelpActivity : AppCompatActivity() {

    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, 0)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        overridePendingTransition(0, 0)

        (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.let { rootView ->
            rootView.fadeIn(0, 300)
        }

        findViewById<ImageView>(ViewIds.backView).onClick { onBackPressed() }

        // The grid starts fully transparent so its fade runs from invisible instead of flashing
        // visible first.
        findViewById<ImageGridView>(ViewIds.imageGridView).alpha = 0f
        findViewById<ImageGridView>(ViewIds.imageGridView).let { view ->
            view.fadeIn(200, 400)
        }

        // Built once in onCreate, so the level count it shows is the value at the time the screen
        // opened.
        val message = "Эту игру сможет пройти только 5% людей\n http://app.example/share/" + LevelState.INSTANCE.levelCount

        findViewById<ImageView>(ViewIds.sharedFB).onClick {
            shareText(this@HelpActivity, "com.facebook.katana", getString(R.string.app_name), message)
        }

        findViewById<ImageView>(ViewIds.sharedTW).onClick {
            shareText(this@HelpActivity, "com.twitter.android", getString(R.string.app_name), message)
        }

        findViewById<ImageView>(ViewIds.shared).onClick {
            // Unlike the two buttons above, this names no target app and leaves the choice to the
            // system chooser.
            share(message)
        }
    }
}
