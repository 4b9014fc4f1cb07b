// Stand-in for the mobile ads SDK (an ad service, not rebuilt here), with the members the app calls:
// an ad error with its message.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
