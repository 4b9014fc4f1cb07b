// Stand-in for the mobile ads SDK (an ad service, not rebuilt here), with the members the app calls:
// the request configuration and its builder.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public static final class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
