// Stand-in for the store billing library (a billing service, not rebuilt here), with the members the app calls:
// a purchase: its token and the products it holds.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public final class Purchase {
    private final String token;
    private final String sku;

    Purchase(String token, String sku) {
        this.token = token;
        this.sku = sku;
    }

    public String getPurchaseToken() {
        return token;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }
}
