/*
 * Builds a shop tile from an inflated layout that holds an image, a coins title and a price. XML
 * attributes fill these at construction, and the title and price can be changed later. The enabled
 * state dims the tile and starts an animated drawable.
 */
package my.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import forepictures.oneword.R
import my.game.StyleableAttrs
import my.game.ViewIds

@SuppressLint("CustomViewStyleable")
class BillingItemView(context: Context, attributes: AttributeSet?) : FrameLayout(context, attributes) {
    /**
     * These defaults remain only when the styled attributes give no value.
     */
    private var imageRes = R.drawable.ic_billing_video
    private var coinsLabel = "0 coins"
    private var priceLabel = "0 uah"

    init {
        // Values are read by position: 0 is the image, 1 is the price and 2 is the coins label.
        // These positions must match the attribute order in StyleableAttrs.BillingItemView.
        val array = context.obtainStyledAttributes(attributes, StyleableAttrs.BillingItemView)
        imageRes = array.getResourceId(0, imageRes)
        coinsLabel = array.getString(2) ?: coinsLabel
        priceLabel = array.getString(1) ?: priceLabel
        // A TypedArray must be recycled after reading so it can be reused.
        array.recycle()

        // With a null parent, the layout-root attributes in the XML are not applied. addView then
        // gives the child FrameLayout's default parameters.
        val view = View.inflate(context, R.layout.item_billing, null)
        view.findViewById<ImageView>(ViewIds.billingImage).setImageResource(imageRes)
        view.findViewById<OutlineTextView>(ViewIds.billingTitle).text = coinsLabel
        view.findViewById<OutlineTextView>(ViewIds.billingPrice).text = priceLabel
        addView(view)

        // This goes through the override below, so a new tile begins at 0.6 alpha until it is
        // enabled.
        isEnabled = false
    }

    /**
     * Reads and writes go straight to the child view; the coinsLabel and priceLabel fields only
     * seed the text in init.
     */
    var price: CharSequence
        get() = findViewById<OutlineTextView>(ViewIds.billingPrice).text
        set(value) {
            findViewById<OutlineTextView>(ViewIds.billingPrice).text = value
        }

    var title: CharSequence
        get() = findViewById<OutlineTextView>(ViewIds.billingTitle).text
        set(value) {
            findViewById<OutlineTextView>(ViewIds.billingTitle).text = value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.6f
        if (enabled) {
            // The drawable is started only when it is Animatable. For any other drawable the
            // failed cast is caught and ignored, so the tile still becomes enabled.
            try {
                (findViewById<ImageView>(ViewIds.billingImage).drawable as Animatable).start()
            } catch (ignored: Exception) {
            }
        }
    }
}
