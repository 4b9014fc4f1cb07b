// Stand-in for the store billing library (a billing service, not rebuilt here), with the members the app calls:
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

    public String getSku() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
