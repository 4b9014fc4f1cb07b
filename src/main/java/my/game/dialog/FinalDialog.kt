/*
 * Plays a closing celebration overlay with fireworks and offers two choices, exit or more games.
 * Callers set the two callbacks through chainable setters. On attach, the view runs a staged
 * opening animation and enables each button after its own delay. A button tap locks that button
 * and calls hide(), which plays the reverse animation and removes the overlay after 500 ms. The
 * chosen callback runs after that same 500 ms.
 */
package my.game.dialog

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import forepictures.oneword.R
import my.game.ViewIds
import my.game.util.animateScaleX
import my.game.util.animateScaleY
import my.game.util.fadeIn
import my.game.util.fadeOut
import my.game.util.runDelayed
import my.game.util.scaleIn
import my.game.util.scaleOut
import my.game.view.OutlineButton
import my.game.view.OutlineTextView
import org.jetbrains.anko.sdk27.coroutines.onClick

class FinalDialog(private val activity: Activity) : OverlayWindow(activity) {

    /**
     * Both actions default to no-ops, so leaving a setter uncalled only makes that button close
     * the dialog.
     */
    private var onExitAction: () -> Unit = {}
    private var onMoreGamesAction: () -> Unit = {}

    fun setOnMoreGamesAction(function: () -> Unit): FinalDialog {
        this.onMoreGamesAction = function
        return this
    }

    fun setOnExitAction(function: () -> Unit): FinalDialog {
        this.onExitAction = function
        return this
    }

    override fun createView(): View {
        return View.inflate(context, R.layout.dialog_final, null)
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        animateFireworks(view)

        // set actions
        view.findViewById<OutlineButton>(ViewIds.exitButton).apply {
            isEnabled = false
            // Exit accepts taps after 1000 ms and more games after 1200 ms, counted from attach.
            runDelayed(1000) { isEnabled = true }

            onClick {
                // Disabling the button before hide() keeps a second tap from scheduling hide() and
                // the action again.
                isEnabled = false
                hide()
                // The 500 ms matches the delay hide() waits before removing the overlay, so the
                // action follows the dialog's exit.
                runDelayed(500) { onExitAction() }
            }
        }

        view.findViewById<OutlineButton>(ViewIds.moreGamesButton).apply {
            isEnabled = false
            runDelayed(1200) { isEnabled = true }

            onClick {
                isEnabled = false
                hide()
                runDelayed(500) { onMoreGamesAction() }
            }
        }
    }

    /**
     * Opening timeline: the whole view fades in over 200 ms, and the fireworks fade in from 100 ms
     * and start playing at 300 ms. The title arrives from 2000 ms, the description from 2200 ms,
     * exit from 2400 ms and more games from 3000 ms, so the sequence ends at about 3300 ms.
     */
    private fun animateFireworks(view: View) {

        // fade dialog "in"
        view.fadeIn(0, 200)

        // fade fireworks "in"
        view.findViewById<ImageView>(ViewIds.fireworkView).fadeIn(100, 200)

        // start fireworks animation
        runDelayed(300) {
            (view.findViewById<ImageView>(ViewIds.fireworkView).drawable as AnimationDrawable).start()
            // The cast requires the fireworkView image in dialog_final to be an AnimationDrawable;
            // any other drawable throws ClassCastException here.
            view.findViewById<ImageView>(ViewIds.fireworkView).fadeOut(1200, 300)
        }

        // animate title
        view.findViewById<OutlineTextView>(ViewIds.titleView).apply {
            // The title starts ten times as wide and with zero height, then settles to normal
            // size, which gives a stretch-and-snap entrance.
            animateScaleX(10f, 1f, 2000, 300)
            animateScaleY(0f, 1f, 2000, 250)
        }
        view.findViewById<OutlineTextView>(ViewIds.descriptionView).apply {
            animateScaleX(10f, 1f, 2200, 300)
            animateScaleY(0f, 1f, 2200, 250)
        }

        // animate buttons
        view.findViewById<OutlineButton>(ViewIds.exitButton).scaleIn(2400, 300)
        view.findViewById<OutlineButton>(ViewIds.moreGamesButton).scaleIn(3000, 300)
    }

    override fun hide() {

        // animate dialog out
        animateTitleAndButtons(view)

        // remove overlay
        runDelayed(500) {
            // The 500 ms delay equals the whole-view fade-out, which waits 300 ms and then runs
            // for 200 ms.
            super.hide()
        }
    }

    /**
     * Reverses the entrance: the title and description stretch to ten times their width and
     * collapse to zero height, and both buttons shrink from 200 ms.
     */
    private fun animateTitleAndButtons(view: View) {
        // fade dialog "out"
        view.fadeOut(300, 200)

        // animate title
        view.findViewById<OutlineTextView>(ViewIds.titleView).apply {
            animateScaleX(1f, 10f, 0, 300)
            animateScaleY(1f, 0f, 0, 250)
        }
        view.findViewById<OutlineTextView>(ViewIds.descriptionView).apply {
            animateScaleX(1f, 10f, 0, 300)
            animateScaleY(1f, 0f, 0, 250)
        }

        // animate buttons
        view.findViewById<OutlineButton>(ViewIds.exitButton).scaleOut(200, 200)
        view.findViewById<OutlineButton>(ViewIds.moreGamesButton).scaleOut(200, 200)
    }

}
