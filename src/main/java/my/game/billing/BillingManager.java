/*
 * Sells three fixed in-app products through the Play Billing client and reports the product
 * catalogue, purchases and errors to listeners. The constructor creates the client with
 * purchasesUpdatedListener and starts the connection. Once setup succeeds it queries product
 * details, and the result goes to onSkuDetails. launchPurchaseFlow opens the purchase screen, and
 * its outcome arrives in onPurchasesUpdated. There each purchase is consumed and then passed to
 * onPurchase, while errors go to onPurchaseError. Every listener call is posted to the activity's
 * UI thread, and each listener is read only when its result is delivered, so setters called right
 * after construction still apply.
 */
package my.game.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class BillingManager {
    private final BillingClient billingClient;
    private final Activity activity;
    private Function1<? super Purchase, Unit> onPurchase;
    private Function1<? super List<? extends SkuDetails>, Unit> onSkuDetails;
    private Function2<? super Integer, ? super String, Unit> onPurchaseError;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    public BillingManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.purchasesUpdatedListener = (billingResult, purchases) -> onPurchasesUpdated(this, billingResult, purchases);
        // The listener registered here receives the outcome of every purchase flow this client
        // launches.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this.purchasesUpdatedListener).enablePendingPurchases().build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            private static final void onSkuDetailsResponse(BillingManager this$0, BillingResult billingResult, List list) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Delivery is moved to the UI thread before the listener is touched, so the
                // listener can update views directly.
                this$0.getActivity().runOnUiThread(() -> deliverSkuDetails(this$0, list));
            }

            private static final void deliverSkuDetails(BillingManager this$0, List list) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Function1 skuDetailsListener = this$0.onSkuDetails;
                if (skuDetailsListener != null) {
                    List skuDetailsList;
                    // A null product list and an empty one both reach the listener as an empty
                    // list; a non-null list is copied first, so the listener gets its own list.
                    if (list == null) {
                        skuDetailsList = null;
                    } else {
                        skuDetailsList = CollectionsKt.toList(list);
                    }
                    skuDetailsListener.invoke(skuDetailsList == null ? CollectionsKt.emptyList() : skuDetailsList);
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Any other setup result ends here, with no product query, no listener call and no
                // new connection attempt.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                    paramsBuilder.setSkusList(CollectionsKt.listOf(new String[]{"inapp_4p1w_150", "inapp_4p1w_500", "inapp_4p1w_1000"}));
                    paramsBuilder.setType(BillingClient.SkuType.INAPP);
                    // Only these three product ids are requested, all as one-time in-app products.
                    billingClient.querySkuDetailsAsync(paramsBuilder.build(), (result, skuDetailsList) -> onSkuDetailsResponse(BillingManager.this, result, skuDetailsList));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private static final void onPurchasesUpdated(BillingManager this$0, BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Each purchase in a successful batch is consumed, which lets the same product be bought
        // again; the purchase listener fires only after that consume finishes.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                this$0.acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            this$0.activity.runOnUiThread(() -> notifyPurchaseError(this$0, billingResult));
        }
    }

    private static final void notifyPurchaseError(BillingManager this$0, BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "$billingResult");
        Function2<? super Integer, ? super String, Unit> errorListener = this$0.onPurchaseError;
        if (errorListener != null) {
            errorListener.invoke(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }

    private final void acknowledgePurchase(Purchase purchase) {
        // Consumes the purchase through its token, and the outcome is handled only in
        // onPurchaseAcknowledged.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        this.billingClient.consumeAsync(params, (billingResult, purchaseToken) -> onPurchaseAcknowledged(this, purchase, billingResult, purchaseToken));
    }

    private static final void onPurchaseAcknowledged(BillingManager this$0, Purchase purchase, BillingResult billingResult, String purchaseToken) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        // When the consume fails, no listener is called, so onPurchase fires only for purchases
        // whose consume returned OK.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this$0.activity.runOnUiThread(() -> notifyPurchase(this$0, purchase));
        }
    }

    private static final void notifyPurchase(BillingManager this$0, Purchase purchase) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        // The listener is read at delivery time, and when none is set the purchase is dropped.
        Function1<? super Purchase, Unit> purchaseListener = this$0.onPurchase;
        if (purchaseListener != null) {
            purchaseListener.invoke(purchase);
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final BillingManager setOnPurchaseError(Function2<? super Integer, ? super String, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.onPurchaseError = function;
        return this;
    }

    public final BillingManager setOnSkuDetails(Function1<? super List<? extends SkuDetails>, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.onSkuDetails = function;
        return this;
    }

    public final BillingManager setOnPurchase(Function1<? super Purchase, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.onPurchase = function;
        return this;
    }

    /**
     * Takes a SkuDetails object such as one delivered to onSkuDetails. The immediate result of
     * launchBillingFlow is discarded, and success, cancellation and errors all come back through
     * purchasesUpdatedListener.
     */
    public final void launchPurchaseFlow(SkuDetails skuDetails) {
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        this.billingClient.launchBillingFlow(this.activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }
}
