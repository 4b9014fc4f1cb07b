// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// the load callback of an interstitial ad.
package com.google.android.gms.ads.c0;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    public void a(m adError) {
    }

    public void b(a interstitialAd) {
    }
}
