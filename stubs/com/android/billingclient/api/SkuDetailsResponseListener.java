// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
// the listener of a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void a(e_2 billingResult, List<SkuDetails> skuDetailsList);
}
