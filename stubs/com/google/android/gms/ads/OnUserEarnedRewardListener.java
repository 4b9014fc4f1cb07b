// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// the listener a shown rewarded ad hands its reward item to.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void a(com.google.android.gms.ads.g0.a rewardItem);
}
