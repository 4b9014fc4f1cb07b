/*
 * Shows a settings overlay built from a layout, with a vibration toggle, rating, sharing, links to
 * other screens, a level-reset confirmation, a close button and social links. On attach the panel
 * animates in, and close stays off for 1000 ms. hide() plays the exit animations and calls the
 * base hide only 400 ms later, so the views stay attached while they animate. Most buttons call
 * hide() first and then run their action.
 */
package my.game.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import forepictures.oneword.R
import my.game.ViewIds
import my.game.activity.InformationActivity
import my.game.activity.MoreGamesActivity
import my.game.levels.LevelState
import my.game.levels.VibrationSettings
import my.game.util.fadeIn
import my.game.util.fadeOut
import my.game.util.openUrl
import my.game.util.rateApp
import my.game.util.runDelayed
import my.game.util.scaleIn
import my.game.util.scaleOut
import my.game.util.vibrate
import my.game.view.OutlineCheckBox
import my.game.view.OutlineTextView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.share
import org.jetbrains.anko.startActivity

class SettingsDialog(val activity: Activity) : OverlayWindow(activity) {

    override fun createView(): View {
        return View.inflate(context, R.layout.dialog_settings, null)
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        view.animateIn()

        // The stored value is set before the listener is attached, so this first sync neither
        // writes the setting nor vibrates.
        view.findViewById<OutlineCheckBox>(ViewIds.vibrationView).isChecked = VibrationSettings.INSTANCE.isVibrationEnabled

        view.findViewById<OutlineCheckBox>(ViewIds.vibrationView).setOnCheckedChange { _, isChecked ->
            VibrationSettings.INSTANCE.isVibrationEnabled = isChecked
            // A 50 ms pulse gives feedback after the new value is stored.
            vibrate(context, 50L)
        }

        view.findViewById<OutlineTextView>(ViewIds.rateView).onClick {
            activity.rateApp()
        }

        view.findViewById<OutlineTextView>(ViewIds.sharedView).onClick {
            // hide() returns at once and the dialog finishes closing 400 ms later, so the share
            // sheet opens while it is still fading.
            hide()

            // The store link is built from the running app's package name.
            context.share("Эту игру сможет пройти только 5% людей\n https://play.google.com/store/apps/details?id=${context.packageName}")
        }

        view.findViewById<OutlineTextView>(ViewIds.moreGameView).onClick {
            hide()
            context.startActivity<MoreGamesActivity>()
        }

        view.findViewById<OutlineTextView>(ViewIds.informationView).onClick {
            hide()
            context.startActivity<InformationActivity>()
        }

        view.findViewById<OutlineTextView>(ViewIds.clearCasheView).onClick {
            hide()

            // The settings overlay starts closing before the confirmation appears.
            InfoDialog(activity, "будет удалена вся информация о поточном уровне", "удалить")
                .addOnConfirmCallback {
                    // The level is reset only from the InfoDialog's "удалить" button, never
                    // directly on this tap.
                    LevelState.INSTANCE.resetLevel()
                }
                .show()
        }

        view.findViewById<ImageButton>(ViewIds.close).onClick {
            hide()
        }

        view.findViewById<ImageView>(ViewIds.goToTelegramView).onClick {
            activity.openUrl("https://t.me/joinchat/ExampleInvite")
        }

        view.findViewById<ImageView>(ViewIds.goToViberView).onClick {
            activity.openUrl("https://invite.viber.com/?g2=ExampleInvite")
        }

        view.findViewById<ImageView>(ViewIds.goToFacebookView).onClick {
            activity.openUrl("https://www.facebook.com/example.studio")
        }
    }

    override fun hide() {
        view.animateOut()

        // 400 ms equals the 200 + 200 passed to scaleOut for the main panel, the largest sum among
        // the three exit animations.
        runDelayed(400) {
            super.hide()
        }
    }

    private fun View.animateIn() {
        // the close button stays disabled until the intro animation is over
        findViewById<ImageButton>(ViewIds.close).isEnabled = false
        // 1000 ms outlasts the intro animations, the latest of which is the social row's
        // fadeIn(200, 200).
        runDelayed(1000) {
            findViewById<ImageButton>(ViewIds.close).isEnabled = true
        }

        // The panel and background start together, and the social row follows.
        findViewById<FrameLayout>(ViewIds.mainView).scaleIn(0, 200)
        findViewById<View>(ViewIds.backgroundView).fadeIn(0, 200)
        findViewById<LinearLayout>(ViewIds.socialView).fadeIn(200, 200)
    }

    private fun View.animateOut() {
        // Disabling close here stops a second tap from scheduling another delayed base hide.
        findViewById<ImageButton>(ViewIds.close).isEnabled = false
        findViewById<FrameLayout>(ViewIds.mainView).scaleOut(200, 200)
        findViewById<View>(ViewIds.backgroundView).fadeOut(200, 200)
        // The social row gets 100 here against 200 for the panel, so it fades out first.
        findViewById<LinearLayout>(ViewIds.socialView).fadeOut(100, 200)
    }
}
