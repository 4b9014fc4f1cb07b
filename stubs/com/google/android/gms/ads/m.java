// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// the error a failed load reports.
package com.google.android.gms.ads;

public final class m extends a {
    public m(String message) {
        super(message);
    }
}
