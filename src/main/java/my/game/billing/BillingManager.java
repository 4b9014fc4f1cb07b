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

import f.n;
import f.t.b.l;
import f.t.b.p;

import java.util.Iterator;
import java.util.List;

public final class BillingManager {
    private final a billingClient;
    private final Activity activity;
    private l<? super Purchase, n> onPurchase;
    private l<? super List<? extends SkuDetails>, n> onSkuDetails;
    private p<? super Integer, ? super String, n> onPurchaseError;
    private final h_2 purchasesUpdatedListener;

    public BillingManager(Activity activity) {
        f.t.c.h_2.e(activity, "activity");
        this.activity = activity;
        this.purchasesUpdatedListener = (billingResult, purchases) -> onPurchasesUpdated(this, billingResult, purchases);
        a client = a.c(activity).c(this.purchasesUpdatedListener).b().a();
        f.t.c.h_2.d(client, "newBuilder(activity)\n        .setListener(purchasesUpdatedListener)\n        .enablePendingPurchases()\n        .build()");
        this.billingClient = client;
        this.billingClient.e(new c_2() {
            private static final void onSkuDetailsResponse(BillingManager this$0, e_2 billingResult, List list) {
                f.t.c.h_2.e(this$0, "this$0");
                f.t.c.h_2.e(billingResult, "billingResult");
                this$0.getActivity().runOnUiThread(() -> deliverSkuDetails(this$0, list));
            }

            private static final void deliverSkuDetails(BillingManager this$0, List list) {
                f.t.c.h_2.e(this$0, "this$0");
                l skuDetailsListener = this$0.onSkuDetails;
                if (skuDetailsListener != null) {
                    List skuDetailsList;
                    if (list == null) {
                        skuDetailsList = null;
                    } else {
                        skuDetailsList = f.o.l.w(list);
                    }
                    skuDetailsListener.h(skuDetailsList == null ? f.o.l.e() : skuDetailsList);
                }
            }

            @Override
            public void a(e_2 billingResult) {
                f.t.c.h_2.e(billingResult, "billingResult");
                if (billingResult.b() == 0) {
                    i_2.a paramsBuilder = i_2.c();
                    paramsBuilder.b(f.o.l.g(new String[]{"inapp_4p1w_150", "inapp_4p1w_500", "inapp_4p1w_1000"}));
                    paramsBuilder.c("inapp");
                    f.t.c.h_2.d(paramsBuilder,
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
        f.t.c.h_2.e(this$0, "this$0");
        f.t.c.h_2.e(billingResult, "billingResult");
        if (billingResult.b() == 0 && purchases != null) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                f.t.c.h_2.d(purchase, "purchase");
                this$0.acknowledgePurchase(purchase);
            }
        } else if (billingResult.b() != 1) {
            this$0.activity.runOnUiThread(() -> notifyPurchaseError(this$0, billingResult));
        }
    }

    private static final void notifyPurchaseError(BillingManager this$0, e_2 billingResult) {
        f.t.c.h_2.e(this$0, "this$0");
        f.t.c.h_2.e(billingResult, "$billingResult");
        p<? super Integer, ? super String, n> errorListener = this$0.onPurchaseError;
        if (errorListener != null) {
            errorListener.f(Integer.valueOf(billingResult.b()), billingResult.a());
        }
    }

    private final void acknowledgePurchase(Purchase purchase) {
        f_2 build = f_2.b().b(purchase.b()).a();
        f.t.c.h_2.d(build, "newBuilder()\n            .setPurchaseToken(purchase.purchaseToken)\n            .build()");
        this.billingClient.a(build, (billingResult, purchaseToken) -> onPurchaseAcknowledged(this, purchase, billingResult, purchaseToken));
    }

    private static final void onPurchaseAcknowledged(BillingManager this$0, Purchase purchase, e_2 billingResult, String purchaseToken) {
        f.t.c.h_2.e(this$0, "this$0");
        f.t.c.h_2.e(purchase, "$purchase");
        f.t.c.h_2.e(billingResult, "billingResult");
        f.t.c.h_2.e(purchaseToken, "purchaseToken");
        if (billingResult.b() == 0) {
            this$0.activity.runOnUiThread(() -> notifyPurchase(this$0, purchase));
        }
    }

    private static final void notifyPurchase(BillingManager this$0, Purchase purchase) {
        f.t.c.h_2.e(this$0, "this$0");
        f.t.c.h_2.e(purchase, "$purchase");
        l<? super Purchase, n> purchaseListener = this$0.onPurchase;
        if (purchaseListener != null) {
            purchaseListener.h(purchase);
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final BillingManager setOnPurchaseError(p<? super Integer, ? super String, n> function) {
        f.t.c.h_2.e(function, "function");
        this.onPurchaseError = function;
        return this;
    }

    public final BillingManager setOnSkuDetails(l<? super List<? extends SkuDetails>, n> function) {
        f.t.c.h_2.e(function, "function");
        this.onSkuDetails = function;
        return this;
    }

    public final BillingManager setOnPurchase(l<? super Purchase, n> function) {
        f.t.c.h_2.e(function, "function");
        this.onPurchase = function;
        return this;
    }

    public final void launchPurchaseFlow(SkuDetails skuDetails) {
        f.t.c.h_2.e(skuDetails, "skuDetails");
        this.billingClient.b(this.activity, d_2.b().b(skuDetails).a());
    }
}
