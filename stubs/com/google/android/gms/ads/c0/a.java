// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// an interstitial ad. Showing it logs under the tag "ads" and reports to its callback.
package com.google.android.gms.ads.c0;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.o;

public final class a {
    private final String adUnitId;
    private l callback;

    private a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        o.load(() -> loadCallback.b(new a(adUnitId)), loadCallback::a);
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Log.i("ads", "interstitial shown: " + adUnitId);
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
