// Stand-in for the mobile ads SDK (an ad service, not rebuilt here), with the members the app calls:
// the SDK entry point. It shows no ads: loads answer later on the main looper with an ad, or
// with an error once a test has called setLoadsFail(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private static boolean loadsFail;

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /** Posts the outcome of a load to the main looper, so it never arrives inside the load call. */
    public static void load(Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadsFail) {
                failed.accept(new LoadAdError("No ad to show."));
            } else {
                loaded.run();
            }
        });
    }
}
