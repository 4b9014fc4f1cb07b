// Stand-in for the store billing library (a billing service, not rebuilt here), with the members the app calls:
// the listener of a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
