// Stand-in for the mobile ads SDK (an ad service, not rebuilt here), with the members the app calls:
// the load callback of a rewarded ad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
