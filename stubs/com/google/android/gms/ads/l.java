// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// the callback of a full-screen ad: dismissed, failed to show, shown.
package com.google.android.gms.ads;

public abstract class l {
    public void b() {
    }

    public void c(a adError) {
    }

    public void e() {
    }
}
