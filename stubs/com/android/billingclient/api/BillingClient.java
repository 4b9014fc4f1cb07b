// Stand-in for the store billing library (a billing service, not rebuilt here), with the members the app calls:
// the billing client. It answers on the main looper: set-up succeeds, each queried product id
// gets its details, and a launched purchase ends unpaid in a billing error, unless a test has
// called setPaying(true); then it delivers a Purchase of the launched product, which can be
// consumed once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static boolean paying;

    private final PurchasesUpdatedListener purchasesListener;
    private final Set<String> unconsumedTokens = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static void setPaying(boolean value) {
        paying = value;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String id : params.skus) {
            details.add(new SkuDetails(id, id, "—"));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (paying) {
            String token = UUID.randomUUID().toString();
            unconsumedTokens.add(token);
            Purchase purchase = new Purchase(token, params.skuDetails.getSku());
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        } else {
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ERROR, "The payment was not made."), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean owned = unconsumedTokens.remove(params.token);
        BillingResult result = owned ? new BillingResult(BillingResponseCode.OK, "") : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned.");
        mainHandler.post(() -> listener.onConsumeResponse(result, params.token));
    }
}
