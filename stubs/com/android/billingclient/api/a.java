// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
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

public final class a {
    private static final int OK = 0;
    private static final int ERROR = 6;
    private static final int ITEM_NOT_OWNED = 8;
    private static boolean paying;

    private final h_2 purchasesListener;
    private final Set<String> unconsumedTokens = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private a(h_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static void setPaying(boolean value) {
        paying = value;
    }

    public static Builder c(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private h_2 listener;

        public Builder c(h_2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder b() {
            return this;
        }

        public a a() {
            return new a(listener);
        }
    }

    public void e(c_2 stateListener) {
        mainHandler.post(() -> stateListener.a(new e_2(OK, "")));
    }

    public void d(i_2 params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String id : params.skus) {
            details.add(new SkuDetails(id, id, "—"));
        }
        mainHandler.post(() -> listener.a(new e_2(OK, ""), details));
    }

    public e_2 b(Activity activity, d_2 params) {
        if (paying) {
            String token = UUID.randomUUID().toString();
            unconsumedTokens.add(token);
            Purchase purchase = new Purchase(token, params.skuDetails.d());
            mainHandler.post(() -> purchasesListener.a(new e_2(OK, ""), Collections.singletonList(purchase)));
        } else {
            mainHandler.post(() -> purchasesListener.a(new e_2(ERROR, "The payment was not made."), null));
        }
        return new e_2(OK, "");
    }

    public void a(f_2 params, ConsumeResponseListener listener) {
        boolean owned = unconsumedTokens.remove(params.token);
        mainHandler.post(() -> listener.a(owned ? new e_2(OK, "") : new e_2(ITEM_NOT_OWNED, "Not owned."), params.token));
    }
}
