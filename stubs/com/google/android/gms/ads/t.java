// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// the request configuration and its builder.
package com.google.android.gms.ads;

public final class t {
    public static final class a {
        public t a() {
            return new t();
        }
    }
}
