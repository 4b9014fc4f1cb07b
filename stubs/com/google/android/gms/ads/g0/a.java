// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// the reward item a shown rewarded ad hands over.
package com.google.android.gms.ads.g0;

public final class a {
}
