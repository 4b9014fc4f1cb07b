/*
 * Runs the title screen: the start button leads to TaskActivity, the settings icon opens
 * SettingsDialog, and after a delay a consent dialog appears if ConsentManager asks for one,
 * recording accept or decline. Enabling state is tied to the animations: animateOut disables the
 * controls first, while animateIn disables them and turns them back on only when its last
 * animation ends. Because onResume calls animateIn, returning from TaskActivity brings back the
 * controls that animateOut hid and disabled.
 */
package my.game.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import forepictures.oneword.R
import my.game.ViewIds
import my.game.consent.ConsentManager
import my.game.dialog.EstimateDialog
import my.game.dialog.SettingsDialog
import my.game.util.animateTranslationX
import my.game.util.animateTranslationY
import my.game.util.runDelayed
import my.game.util.scaleIn
import my.game.util.scaleOut
import my.game.view.OutlineButton
import my.game.view.SocialView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        findViewById<OutlineButton>(ViewIds.startButton).onClick {
            // animateOut disables both controls first, so a second tap during the 300 ms wait
            // cannot open the next screen twice.
            animateOut()
            runDelayed(300L) {
                // opens TaskActivity
                startActivity<TaskActivity>()
            }
        }

        findViewById<ImageView>(ViewIds.settingsView).onClick {
            // The start button stays disabled for the 300 delay while the settings dialog is being
            // shown.
            findViewById<OutlineButton>(ViewIds.startButton).isEnabled = false
            runDelayed(300L) {
                findViewById<OutlineButton>(ViewIds.startButton).isEnabled = true
            }
            SettingsDialog(this@StartActivity).show()
        }

        // The consent check is deferred by 500, the same span animateIn waits before enabling the
        // controls.
        runDelayed(500L) {
            if (ConsentManager.shouldShowDialog()) {
                EstimateDialog(this)
                    .setOnNextAction {
                        ConsentManager.accept()
                    }.setOnCloseAction {
                        ConsentManager.decline()
                    }.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        animateIn()
    }

    override fun onBackPressed() {
        animateOut()
        // The 300 wait outlasts the longest exit animation, the settings icon, which starts at 50
        // and lasts 200 and so ends at 250.
        runDelayed(300L) {
            super.onBackPressed()
        }
    }

    private fun animateOut() {
        findViewById<OutlineButton>(ViewIds.startButton).isEnabled = false
        findViewById<ImageView>(ViewIds.settingsView).isEnabled = false

        findViewById<OutlineButton>(ViewIds.startButton).scaleOut(delay = 0L, duration = 200L)
        findViewById<ImageView>(ViewIds.settingsView).animateTranslationY(0f, 300f, delay = 50L, duration = 200L)
        findViewById<SocialView>(ViewIds.socialView).animateTranslationX(0f, 300f, delay = 0L, duration = 200L)
    }

    private fun animateIn() {
        findViewById<OutlineButton>(ViewIds.startButton).isEnabled = false
        findViewById<ImageView>(ViewIds.settingsView).isEnabled = false
        // The social view starts at 300 and animates for 200, ending at 500, so the controls
        // become usable exactly when the last entry animation finishes.
        runDelayed(500L) {
            findViewById<OutlineButton>(ViewIds.startButton).isEnabled = true
            findViewById<ImageView>(ViewIds.settingsView).isEnabled = true
        }

        findViewById<OutlineButton>(ViewIds.startButton).scaleIn(delay = 0L, duration = 200L)
        findViewById<ImageView>(ViewIds.settingsView).animateTranslationY(300f, 0f, delay = 150L, duration = 200L)
        findViewById<SocialView>(ViewIds.socialView).animateTranslationX(300f, 0f, delay = 300L, duration = 200L)
    }
}
