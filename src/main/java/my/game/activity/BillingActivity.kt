package my.game.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import forepictures.oneword.R
import i.a.a.e0.a.a
import my.game.ViewIds
import my.game.ads.RewardedAdLoader
import my.game.billing.BillingManager
import my.game.dialog.InfoDialog
import my.game.levels.CoinWallet
import my.game.util.animateTranslationX
import my.game.util.animateTranslationY
import my.game.util.runDelayed
import my.game.view.BillingItemView

class BillingActivity : AppCompatActivity() {

    private lateinit var myBillingProcessor: BillingManager
    private var errorShowing = false

    private fun loadRewardedAd() {
        val loader = RewardedAdLoader(this, "ca-app-pub-0000000000000000/0000000000").apply {
            onReward { presenter ->
                presenter.onRewardEarned {
                    CoinWallet.earn(50)
                    animateOutAndClose(RESULT_OK)
                }

                findViewById<BillingItemView>(ViewIds.adView).apply {
                    isEnabled = true
                    a.b(this) {
                        isEnabled = false
                        if (presenter.isLoaded) presenter.show()
                    }
                }
            }
            onFailed {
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

        manager.onSkuDetails { skuDetails ->
            for (detail in skuDetails) {
                val billingView: BillingItemView? = when (detail.d()) {
                    "inapp_4p1w_150" -> findViewById(ViewIds.billingView1)
                    "inapp_4p1w_500" -> findViewById(ViewIds.billingView2)
                    "inapp_4p1w_1000" -> findViewById(ViewIds.billingView3)
                    else -> null
                }

                billingView?.apply {
                    isEnabled = true
                    setTitle(detail.a())
                    setPrice(detail.c())
                    a.b(this) {
                        myBillingProcessor.launchPurchaseFlow(detail)
                    }
                }
            }
        }

        manager.onPurchaseError { _, _ ->
            showPaymentErrorDialog()
        }

        manager.onPurchase { purchase ->
            for (skuid in purchase.skus) {
                when (skuid) {
                    "inapp_4p1w_150" -> CoinWallet.earn(150)
                    "inapp_4p1w_500" -> CoinWallet.earn(500)
                    "inapp_4p1w_1000" -> CoinWallet.earn(1000)
                    else -> {
                    }
                }
            }

            animateOutAndClose(resultCode = RESULT_OK)
        }

    }

    private fun showPaymentErrorDialog() {
        if (errorShowing) return
        errorShowing = true
        InfoDialog(context = this, title = "ошибка оплаты")
            .onConfirm {
                errorShowing = false
            }
            .show()
    }

    private fun slideInViews() {
        animateTranslationY(view = findViewById<LinearLayout>(ViewIds.headerLayout), fromValue = -200f, toValue = 0f, startOffset = 100, duration = 300)

        findViewById<BillingItemView>(ViewIds.adView).apply {
            animateTranslationX(view = this, fromValue = -1000f, toValue = 0f, startOffset = (50..200).random().toLong(), duration = 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView1).apply {
            animateTranslationX(view = this, fromValue = -1000f, toValue = 0f, startOffset = (50..200).random().toLong(), duration = 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView2).apply {
            animateTranslationX(view = this, fromValue = -1000f, toValue = 0f, startOffset = (50..200).random().toLong(), duration = 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView3).apply {
            animateTranslationX(view = this, fromValue = -1000f, toValue = 0f, startOffset = (50..200).random().toLong(), duration = 200)
        }
    }

    private fun animateOutAndClose(resultCode: Int) {
        findViewById<BillingItemView>(ViewIds.adView).isEnabled = false
        findViewById<BillingItemView>(ViewIds.billingView1).isEnabled = false
        findViewById<BillingItemView>(ViewIds.billingView2).isEnabled = false
        findViewById<BillingItemView>(ViewIds.billingView3).isEnabled = false

        slideOutViews()

        runDelayed(timeMillis = 500) {
            setResult(resultCode)
            finish()
            overridePendingTransition(0, 0)
        }
    }

    private fun slideOutViews() {
        animateTranslationY(view = findViewById<LinearLayout>(ViewIds.headerLayout), fromValue = 0f, toValue = -200f, startOffset = 100, duration = 300)

        findViewById<BillingItemView>(ViewIds.adView).apply {
            animateTranslationX(view = this, fromValue = 0f, toValue = -1000f, startOffset = (50..200).random().toLong(), duration = 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView1).apply {
            animateTranslationX(view = this, fromValue = 0f, toValue = -1000f, startOffset = (50..200).random().toLong(), duration = 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView2).apply {
            animateTranslationX(view = this, fromValue = 0f, toValue = -1000f, startOffset = (50..200).random().toLong(), duration = 200)
        }

        findViewById<BillingItemView>(ViewIds.billingView3).apply {
            animateTranslationX(view = this, fromValue = 0f, toValue = -1000f, startOffset = (50..200).random().toLong(), duration = 200)
        }
    }

    override fun onBackPressed() {
        animateOutAndClose(RESULT_CANCELED)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)
        overridePendingTransition(0, 0)

        slideInViews()

        a.b(findViewById<ImageView>(ViewIds.backView)) {
            onBackPressed()
        }

        loadRewardedAd()
        initBilling()
    }
}
