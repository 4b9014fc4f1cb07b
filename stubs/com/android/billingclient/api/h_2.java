// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
// the purchases-updated listener.
package com.android.billingclient.api;

import java.util.List;

public interface h_2 {
    void a(e_2 billingResult, List<Purchase> purchases);
}
