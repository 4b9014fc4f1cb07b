// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
// the listener of a consume call.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void a(e_2 billingResult, String purchaseToken);
}
