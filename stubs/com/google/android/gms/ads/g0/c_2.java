// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// the load callback of a rewarded ad.
package com.google.android.gms.ads.g0;

import com.google.android.gms.ads.m;

public abstract class c_2 {
    public void a(m adError) {
    }

    public void b(b_2 rewardedAd) {
    }
}
