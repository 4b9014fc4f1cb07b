/*
 * Shows a message overlay with an optional confirm button and a close button. Attaching the view
 * animates it in and wires both buttons. Either button hides the dialog and then runs its matching
 * callback 300 ms later. Callbacks are set through the chainable add methods, so they must be set
 * before a click happens.
 */
package my.game.dialog

import android.app.Activity
import android.view.View
import forepictures.oneword.R
import kotlinx.android.synthetic.main.dialog_info.view.*
import my.game.util.fadeIn
import my.game.util.fadeOut
import my.game.util.runDelayed
import my.game.util.scaleIn
import my.game.util.scaleOut
import my.game.util.setHidden
import org.jetbrains.anko.sdk27.coroutines.onClick

class InfoDialog(
	activity: Activity,
	private val message: String,
	private val buttonText: String? = null
) : OverlayWindow(activity) {

	/**
	 * Both buttons are disabled first so that a tap during the exit animation cannot start hide
	 * again. The base hide runs after 400 ms, which is the 200 ms delay plus the 200 ms scale and
	 * fade.
	 */
	override fun hide() {
		view.run {
			confirm.isEnabled = false
			close.isEnabled = false
			mainView.scaleOut(200, 200)
			backgroundView.fadeOut(200, 200)
			confirm.scaleOut(0, 200)
			runDelayed(400) { super.hide() }
		}
	}

	private var onConfirmCallback: (() -> Unit)? = null

	private var onCloseCallback: (() -> Unit)? = null
	/**
	 * Holds a single callback, so a later call replaces the earlier one. It returns this to allow
	 * chaining.
	 */
	fun addOnCloseCallback(callback: () -> Unit): InfoDialog {
		onCloseCallback = callback
		return this
	}

	fun addOnConfirmCallback(callback: () -> Unit): InfoDialog {
		onConfirmCallback = callback
		return this
	}

	override fun onViewAttached(view: View) {
		super.onViewAttached(view)
		view.run {
			mainView.scaleIn(0, 200)
			backgroundView.fadeIn(0, 200)
			confirm.scaleIn(500, 200)

			messageView.text = message
			confirm.text = buttonText
			// A null buttonText hides the confirm button, which leaves only close.
			confirm setHidden (buttonText == null)

			// Callbacks run once the hide animation is under way
			confirm.onClick {
				hide()
				runDelayed(300) { onConfirmCallback?.invoke() }
			}
			close.onClick {
				hide()
				runDelayed(300) { onCloseCallback?.invoke() }
			}

			// Both buttons ignore taps for the first second, while the entrance animations play.
			confirm.isEnabled = false
			close.isEnabled = false
			runDelayed(1_000) {
				confirm.isEnabled = true
				close.isEnabled = true
			}
		}
	}

	override fun createView(): View = View.inflate(context, R.layout.dialog_info, null)
}
