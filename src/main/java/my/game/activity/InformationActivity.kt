/*
 * Shows a static information screen whose root content fades in when it opens and fades out before
 * it closes, with two hint icons set to the pen and eraser drawables. The back arrow and the
 * system back key both go through onBackPressed, which starts the fade and finishes the activity
 * only inside the delayed block.
 */
package my.game.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import forepictures.oneword.R
import my.game.ViewIds
import my.game.util.fadeIn
import my.game.util.fadeOut
import my.game.util.runDelayed
import my.game.view.HelperView
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class InformationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        // Passing 0 for both animations turns off the system window transition, so the fade in
        // animateIn is the only visible entry effect.
        overridePendingTransition(0, 0)

        animateIn()

        // click on the back button closes the screen
        findViewById<ImageView>(ViewIds.backView).onClick {
            onBackPressed()
        }

        // hint icons
        findViewById<HelperView>(ViewIds.hint1).imageResource = R.drawable.pen
        findViewById<HelperView>(ViewIds.hint2).imageResource = R.drawable.eraser
    }

    override fun onBackPressed() {
        animateOut()
        // The 300 delay matches the fade duration in animateOut, so super.onBackPressed runs only
        // after the content has faded.
        runDelayed(300L) {
            super.onBackPressed()
            overridePendingTransition(0, 0)
        }
    }

    private fun animateIn() {
        // The first child of android.R.id.content is the root of the inflated layout; the as? cast
        // and the null check make the fade a no-op if that child is absent.
        val rootView = ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))
        if (rootView != null) {
            rootView.fadeIn(delay = 0L, duration = 300L)
        }
    }

    private fun animateOut() {
        val rootView = ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))
        if (rootView != null) {
            rootView.fadeOut(delay = 0L, duration = 300L)
        }
    }

}
