// Stand-in for the mobile ads SDK (an ad service, not rebuilt here) under the short names the app calls:
// an ad error with its message.
package com.google.android.gms.ads;

public class a {
    private final String message;

    public a(String message) {
        this.message = message;
    }

    public final String c() {
        return message;
    }
}
