package my.game.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import forepictures.oneword.R
import i.a.a.e0.a.a
import i.a.a.i_2
import my.game.ViewIds
import my.game.levels.LevelState
import my.game.util.fadeIn
import my.game.util.shareText
import my.game.view.ImageGridView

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
            fadeIn(rootView, startOffset = 0, duration = 300)
        }

        a.b(findViewById<ImageView>(ViewIds.backView)) { onBackPressed() }

        findViewById<ImageGridView>(ViewIds.imageGridView).alpha = 0f
        findViewById<ImageGridView>(ViewIds.imageGridView).let { view ->
            fadeIn(view, startOffset = 200, duration = 400)
        }

        val message = "Эту игру сможет пройти только 5% людей\n http://app.example/share/" + LevelState.levelCount

        a.b(findViewById<ImageView>(ViewIds.sharedFB)) {
            shareText(this@HelpActivity, "com.facebook.katana", getString(R.string.app_name), message)
        }

        a.b(findViewById<ImageView>(ViewIds.sharedTW)) {
            shareText(this@HelpActivity, "com.twitter.android", getString(R.string.app_name), message)
        }

        a.b(findViewById<ImageView>(ViewIds.shared)) {
            i_2.b(this@HelpActivity, message)
        }
    }
}
