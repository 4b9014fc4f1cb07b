/*
 * Shows a rating prompt as an overlay and reports which button was pressed. The caller sets the
 * two callbacks through the chainable setters before the overlay appears. When the inflated view
 * is attached, onViewAttached() animates the parts in, wires the three buttons and briefly locks
 * two of them. Every button goes through hide(), which locks all three, plays the exit animations
 * and removes the overlay once they end. Only after that does the chosen callback run.
 */
package my.game.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import forepictures.oneword.R
import my.game.ViewIds
import my.game.util.fadeIn
import my.game.util.fadeOut
import my.game.util.rateApp
import my.game.util.runDelayed
import my.game.util.scaleIn
import my.game.util.scaleOut
import my.game.view.OutlineButton
import org.jetbrains.anko.sdk27.coroutines.onClick

class EstimateDialog(val activity: Activity) : OverlayWindow(activity) {

    /**
     * Both callbacks default to doing nothing, so the dialog still works if a setter is never
     * called. The rate and never buttons both lead to onNextAction.
     */
    private var onNextAction: () -> Unit = {}
    private var onCloseAction: () -> Unit = {}

    /**
     * Returns this so both setters can be chained on the new dialog before it is shown.
     */
    fun setOnCloseAction(function: () -> Unit): EstimateDialog {
        this.onCloseAction = function
        return this;
    }

    fun setOnNextAction(function: () -> Unit): EstimateDialog {
        this.onNextAction = function
        return this;
    }

    override fun createView(): View {
        return View.inflate(context, R.layout.dialog_estimate, null)
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        // animate dialog, background and button in
        view.findViewById<FrameLayout>(ViewIds.mainView).scaleIn(0, 200)
        view.findViewById<View>(ViewIds.backgroundView).fadeIn(0, 200)
        // The never button waits 500 ms before scaling in, so it appears after the dialog has
        // grown and finishes at about 700 ms.
        view.findViewById<OutlineButton>(ViewIds.never).scaleIn(500, 200)

        // set actions
        view.findViewById<OutlineButton>(ViewIds.goTo).onClick {
            hide()
            // Rating is opened before the next action runs. The goTo button is not part of the
            // startup lock below, so it can be tapped as soon as the view is attached.
            activity.rateApp()
            onNextAction()
        }
        view.findViewById<OutlineButton>(ViewIds.never).onClick {
            hide()
            onNextAction()
        }
        view.findViewById<ImageButton>(ViewIds.close).onClick {
            hide()
            onCloseAction()
        }

        // disable buttons for a moment
        view.findViewById<OutlineButton>(ViewIds.never).isEnabled = false
        view.findViewById<ImageButton>(ViewIds.close).isEnabled = false
        // The lock lasts 1000 ms, which is longer than the never button's scale-in that ends at
        // about 700 ms, so that button cannot be tapped while it is still appearing.
        runDelayed(1000) {
            view.findViewById<OutlineButton>(ViewIds.never).isEnabled = true
            view.findViewById<ImageButton>(ViewIds.close).isEnabled = true
        }
    }

    /**
     * Disabling first keeps a repeat tap on rate, never or close from calling hide() and its action
     * again while the overlay is going away.
     */
    override fun hide() {

        // disable buttons
        view.findViewById<OutlineButton>(ViewIds.goTo).isEnabled = false
        view.findViewById<OutlineButton>(ViewIds.never).isEnabled = false
        view.findViewById<ImageButton>(ViewIds.close).isEnabled = false

        // hide dialog
        view.findViewById<FrameLayout>(ViewIds.mainView).scaleOut(200, 200)
        view.findViewById<View>(ViewIds.backgroundView).fadeOut(200, 200)
        // The never button shrinks at once, while the dialog and background wait 200 ms and then
        // run for 200 ms, so every exit animation is over by 400 ms.
        view.findViewById<OutlineButton>(ViewIds.never).scaleOut(0, 200)

        // remove overlay
        runDelayed(400) {
            // The 400 ms delay matches the end of the last exit animation, so the overlay is
            // removed only once nothing is visible.
            super.hide()
        }
    }

}
