// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
// the parameters of a consume call.
package com.android.billingclient.api;

public final class f_2 {
    final String token;

    private f_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private String token;

        public Builder b(String token) {
            this.token = token;
            return this;
        }

        public f_2 a() {
            return new f_2(token);
        }
    }
}
