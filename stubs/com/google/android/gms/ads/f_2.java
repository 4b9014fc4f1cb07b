// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// an ad request and its builder.
package com.google.android.gms.ads;

public final class f_2 {
    public static final class a {
        public f_2 c() {
            return new f_2();
        }
    }
}
