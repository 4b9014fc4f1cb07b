// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
// the details of a product: id, title, price.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String id;
    private final String title;
    private final String price;

    SkuDetails(String id, String title, String price) {
        this.id = id;
        this.title = title;
        this.price = price;
    }

    public String d() {
        return id;
    }

    public String a() {
        return title;
    }

    public String c() {
        return price;
    }
}
