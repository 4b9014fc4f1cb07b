// Stand-in for the mobile ads SDK (an ad service, not rebuilt here), with the members the app calls:
// the listener a shown rewarded ad hands its reward item to.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
