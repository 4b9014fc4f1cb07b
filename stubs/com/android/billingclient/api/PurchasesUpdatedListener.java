// Stand-in for the store billing library (a billing service, not rebuilt here), with the members the app calls:
// the purchases-updated listener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
