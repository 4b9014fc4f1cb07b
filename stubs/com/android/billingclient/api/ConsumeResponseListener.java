// Stand-in for the store billing library (a billing service, not rebuilt here), with the members the app calls:
// the listener of a consume call.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
