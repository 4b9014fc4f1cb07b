// Stand-in for the mobile ads SDK (an ad service, not rebuilt here), with the members the app calls:
// the error a failed load reports.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
