/*
 * Shop screen that offers one rewarded ad and three in-app coin packs. onCreate slides the views
 * in, then starts the ad loader and the billing manager; their callbacks enable the matching tiles
 * and wire their clicks. A watched ad adds 50 coins, and a purchase adds coins by SKU. Both paths,
 * and the back button, go through animateOutAndClose, which disables every tile, slides the views
 * out and finishes after 500 ms with a result code.
 */
package my.game.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import forepictures.oneword.R
import my.game.ViewIds
import my.game.ads.RewardedAdLoader
import my.game.billing.BillingManager
import my.game.dialog.InfoDialog
import my.game.levels.CoinWallet
import my.game.util.animateTranslationX
import my.game.util.animateTranslationY
import my.game.util.runDelayed
import my.game.view.BillingItemView
import org.jetbrains.anko.sdk27.coroutines.onClick

class BillingActivity : AppCompatActivity() {

    /**
     * Assigned in initBilling; product click handlers read it, and those handlers are wired only
     * inside a billing callback set up after the assignment.
     */
    private lateinit var myBillingProcessor: BillingManager
    /**
     * Set while the error dialog is open so repeated purchase errors do not stack dialogs; the
     * dialog's close callback clears it.
     */
    private var errorShowing = false

    private fun loadRewardedAd() {
        val loader = RewardedAdLoader(this, "ca-app-pub-0000000000000000/0000000000").apply {
            // Runs when an ad is ready; only then is the ad tile enabled and given a click
            // handler.
            setOnReward { presenter ->
                presenter.setOnRewardEarned {
                    CoinWallet.INSTANCE.earn(50)
                    animateOutAndClose(RESULT_OK)
                }

                findViewById<BillingItemView>(ViewIds.adView).apply {
                    isEnabled = true
                    onClick {
                        // Disabled before showing so a second tap cannot show the same ad twice.
                        isEnabled = false
                        if (presenter.isLoaded) presenter.show()
                    }
                }
            }
            // On load failure the ad tile stays disabled.
            setOnFailed {
                findViewById<BillingItemView>(ViewIds.adView).apply {
                    isEnabled = false
                }
            }
        }
        loader.load()
    }

    private fun initBilling() {
        val manager = BillingManager(this)
        myBillingProcessor = manager

        manager.setOnSkuDetails { skuDetails ->
            for (detail in skuDetails) {
                // Maps each SKU the store returned to its tile; unknown SKUs give null and are
                // skipped, so tiles for products that never arrive are not enabled here.
                val billingView: BillingItemView? = when (detail.sku) {
                    "inapp_4p1w_150" -> findViewById(ViewIds.billingView1)
                    "inapp_4p1w_500" -> findViewById(ViewIds.billingView2)
                    "inapp_4p1w_1000" -> findViewById(ViewIds.billingView3)
                    else -> null
                }

                billingView?.apply {
                    isEnabled = true
                    title = detail.title
                    price = detail.price
                    onClick {
                        // detail is this iteration's value, so each tile launches the purchase for
                        // its own product.
                        myBillingProcessor.launchPurchaseFlow(detail)
                    }
                }
            }
        }

        // Both callback arguments are ignored; every purchase error shows the same dialog.
        manager.setOnPurchaseError { _, _ ->
            showPaymentErrorDialog()
        }

        manager.setOnPurchase { purchase ->
            for (skuid in purchase.skus) {
                when (skuid) {
                    "inapp_4p1w_150" -> CoinWallet.INSTANCE.earn(150)
                    "inapp_4p1w_500" -> CoinWallet.INSTANCE.earn(500)
                    "inapp_4p1w_1000" -> CoinWallet.INSTANCE.earn(1000)
                    else -> {
                    }
                }
            }

            animateOutAndClose(resultCode = RESULT_OK)
        }

    }

    private fun showPaymentErrorDialog() {
        // Returns at once while a dialog is already open.
        if (errorShowing) return
        errorShowing = true
        InfoDialog(activity = this, message = "ошибка оплаты")
            .addOnCloseCallback {
                errorShowing = false
            }
            .show()
    }

    private fun slideInViews() {
        findViewById<LinearLayout>(ViewIds.headerLayout).animateTranslationY(-200f, 0f, 100, 300)

        findViewById<BillingItemView>(ViewIds.adView).apply {
            // Each tile gets its own random value from 50 to 200, drawn on every call.
            animateTranslationX(-1000f, 0f, (50..200).random().toLong(), 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView1).apply {
            animateTranslationX(-1000f, 0f, (50..200).random().toLong(), 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView2).apply {
            animateTranslationX(-1000f, 0f, (50..200).random().toLong(), 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView3).apply {
            animateTranslationX(-1000f, 0f, (50..200).random().toLong(), 200)
        }
    }

    private fun animateOutAndClose(resultCode: Int) {
        // Tiles are disabled first so no new purchase or ad can start while the screen is closing.
        findViewById<BillingItemView>(ViewIds.adView).isEnabled = false
        findViewById<BillingItemView>(ViewIds.billingView1).isEnabled = false
        findViewById<BillingItemView>(ViewIds.billingView2).isEnabled = false
        findViewById<BillingItemView>(ViewIds.billingView3).isEnabled = false

        slideOutViews()

        // The 500 ms wait lets the slide-out play before the activity finishes.
        runDelayed(timeMillis = 500) {
            setResult(resultCode)
            finish()
            // Turns off the system exit transition, since the screen runs its own animation.
            overridePendingTransition(0, 0)
        }
    }

    private fun slideOutViews() {
        findViewById<LinearLayout>(ViewIds.headerLayout).animateTranslationY(0f, -200f, 100, 300)

        findViewById<BillingItemView>(ViewIds.adView).apply {
            animateTranslationX(0f, -1000f, (50..200).random().toLong(), 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView1).apply {
            animateTranslationX(0f, -1000f, (50..200).random().toLong(), 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView2).apply {
            animateTranslationX(0f, -1000f, (50..200).random().toLong(), 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView3).apply {
            animateTranslationX(0f, -1000f, (50..200).random().toLong(), 200)
        }
    }

    override fun onBackPressed() {
        // Back always reports RESULT_CANCELED; only a reward or a purchase reports RESULT_OK.
        animateOutAndClose(RESULT_CANCELED)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)
        // Turns off the system enter transition; slideInViews supplies the entry animation.
        overridePendingTransition(0, 0)

        slideInViews()

        findViewById<ImageView>(ViewIds.backView).onClick {
            onBackPressed()
        }

        // Runs after setContentView, since both loaders' callbacks look up tiles from this layout.
        loadRewardedAd()
        initBilling()
    }
}
