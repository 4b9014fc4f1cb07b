// Stand-in for the mobile ads SDK (an ad service, not rebuilt here), with the members the app calls:
// an ad request and its builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
