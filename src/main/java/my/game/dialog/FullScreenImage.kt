/*
 * Shows one image full screen over a dimmed background and closes it on a tap anywhere.
 * createView() builds the layout in code: a full-size container holds a black background layer and
 * then the image on top. The background fades in to 0.7 alpha while the image scales in, both over
 * 300 ms. hide() plays the same animations in reverse and removes the overlay when they end.
 */
package my.game.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import my.game.util.fadeTo
import my.game.util.runDelayed
import my.game.util.scaleIn
import my.game.util.scaleOut
import my.game.view.SquareImageView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick

class FullScreenImage(
        private val activity: Activity,
        private val image: String
) : OverlayWindow(activity) {

    /**
     * These views are fields created with the instance, so hide() can animate the same objects
     * that createView() placed in the returned container.
     */
    private val container = FrameLayout(context)
    private val background = View(context)
    private val imageView = SquareImageView(context, null)

    override fun createView(): View {

        // close on tap, taps are ignored until the image has appeared
        container.onClick {
            hide()
        }
        container.isEnabled = false
        // The 300 ms lock equals the image's scale-in, so a tap during the entrance does not start
        // closing.
        runDelayed(300) { container.isEnabled = true }

        // container
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // prepare background
        background.backgroundColor = Color.parseColor("#000000")

        // add background
        container.addView(background)

        // prepare image
        imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        (imageView.layoutParams as FrameLayout.LayoutParams).setMargins(context.dip(24), context.dip(24), context.dip(24), context.dip(24))
        // The 24 dp margin keeps the image away from the screen edges. The 4 dp padding over the
        // white background draws a white frame around the picture.
        imageView.setPadding(context.dip(4), context.dip(4), context.dip(4), context.dip(4))
        imageView.backgroundColor = Color.WHITE
        imageView.setUrl(image)

        // animate background
        background.fadeTo(0.0f, 0.7f, 0, 300)

        // animate image
        imageView.scaleIn(0, 300)

        // add image
        container.addView(imageView)

        // finish
        return container
    }

    /**
     * Fades the background from 0.7 back to zero alpha and shrinks the image, both over 300 ms.
     */
    override fun hide() {
        // animate background
        background.fadeTo(0.7f, 0.0f, 0, 300)

        // animate image
        imageView.scaleOut(0, 300)

        // disable touches
        container.isEnabled = false

        // finish
        runDelayed(300) {
            // Removal waits the 300 ms of both exit animations. The container is disabled just
            // before, so another tap in that window cannot call hide() again.
            super.hide()
        }
    }

}
