// Stand-in for the store billing library (a billing service, not rebuilt here), with the members the app calls:
// the connection state listener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
