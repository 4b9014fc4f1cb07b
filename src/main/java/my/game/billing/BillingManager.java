package my.game.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class BillingManager {
    private final a billingClient;
    private final Activity activity;
    private Function1<? super Purchase, Unit> onPurchase;
    private Function1<? super List<? extends SkuDetails>, Unit> onSkuDetails;
    private Function2<? super Integer, ? super String, Unit> onPurchaseError;
    private final h_2 purchasesUpdatedListener;

    public BillingManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.purchasesUpdatedListener = (billingResult, purchases) -> onPurchasesUpdated(this, billingResult, purchases);
        a client = a.c(activity).c(this.purchasesUpdatedListener).b().a();
        Intrinsics.checkNotNullExpressionValue(client, "newBuilder(activity)\n        .setListener(purchasesUpdatedListener)\n        .enablePendingPurchases()\n        .build()");
        this.billingClient = client;
        this.billingClient.e(new c_2() {
            private static final void onSkuDetailsResponse(BillingManager this$0, e_2 billingResult, List list) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                this$0.getActivity().runOnUiThread(() -> deliverSkuDetails(this$0, list));
            }

            private static final void deliverSkuDetails(BillingManager this$0, List list) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Function1 skuDetailsListener = this$0.onSkuDetails;
                if (skuDetailsListener != null) {
                    List skuDetailsList;
                    if (list == null) {
                        skuDetailsList = null;
                    } else {
                        skuDetailsList = CollectionsKt.toList(list);
                    }
                    skuDetailsListener.invoke(skuDetailsList == null ? CollectionsKt.emptyList() : skuDetailsList);
                }
            }

            @Override
            public void a(e_2 billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.b() == 0) {
                    i_2.a paramsBuilder = i_2.c();
                    paramsBuilder.b(CollectionsKt.listOf(new String[]{"inapp_4p1w_150", "inapp_4p1w_500", "inapp_4p1w_1000"}));
                    paramsBuilder.c("inapp");
                    Intrinsics.checkNotNullExpressionValue(paramsBuilder,
                            "newBuilder()\n                        .apply {\n                            setSkusList(\n                                listOf(\n                                    Config.BILLING_150_ID,\n                                    Config.BILLING_500_ID,\n                                    Config.BILLING_1000_ID\n                                )\n                            )\n                            setType(BillingClient.SkuType.INAPP)\n                        }");
                    a client = BillingManager.this.billingClient;
                    i_2 params = paramsBuilder.a();
                    BillingManager manager = BillingManager.this;
                    client.d(params, (result, skuDetailsList) -> onSkuDetailsResponse(manager, result, skuDetailsList));
                }
            }

            @Override
            public void b() {
            }
        });
    }

    private static final void onPurchasesUpdated(BillingManager this$0, e_2 billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.b() == 0 && purchases != null) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                this$0.acknowledgePurchase(purchase);
            }
        } else if (billingResult.b() != 1) {
            this$0.activity.runOnUiThread(() -> notifyPurchaseError(this$0, billingResult));
        }
    }

    private static final void notifyPurchaseError(BillingManager this$0, e_2 billingResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "$billingResult");
        Function2<? super Integer, ? super String, Unit> errorListener = this$0.onPurchaseError;
        if (errorListener != null) {
            errorListener.invoke(Integer.valueOf(billingResult.b()), billingResult.a());
        }
    }

    private final void acknowledgePurchase(Purchase purchase) {
        f_2 build = f_2.b().b(purchase.b()).a();
        Intrinsics.checkNotNullExpressionValue(build, "newBuilder()\n            .setPurchaseToken(purchase.purchaseToken)\n            .build()");
        this.billingClient.a(build, (billingResult, purchaseToken) -> onPurchaseAcknowledged(this, purchase, billingResult, purchaseToken));
    }

    private static final void onPurchaseAcknowledged(BillingManager this$0, Purchase purchase, e_2 billingResult, String purchaseToken) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        if (billingResult.b() == 0) {
            this$0.activity.runOnUiThread(() -> notifyPurchase(this$0, purchase));
        }
    }

    private static final void notifyPurchase(BillingManager this$0, Purchase purchase) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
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

    public final void launchPurchaseFlow(SkuDetails skuDetails) {
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        this.billingClient.b(this.activity, d_2.b().b(skuDetails).a());
    }
}
