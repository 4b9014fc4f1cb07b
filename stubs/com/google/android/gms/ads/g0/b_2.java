// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// a rewarded ad. Showing it logs under the tag "ads" and then, on the main looper, hands the
// reward item to the listener, as when the video has been watched.
package com.google.android.gms.ads.g0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.o;

public final class b_2 {
    private final String adUnitId;

    private b_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f_2 request, c_2 loadCallback) {
        o.load(() -> loadCallback.b(new b_2(adUnitId)), loadCallback::a);
    }

    public void b(Activity activity, OnUserEarnedRewardListener listener) {
        Log.i("ads", "rewarded shown: " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new a()));
    }
}
