// Stand-in for the mobile ads SDK (an ad service, not rebuilt here), with the members the app calls:
// the reward item a shown rewarded ad hands over.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
