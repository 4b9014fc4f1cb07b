// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
// the parameters of a product details query.
package com.android.billingclient.api;

import java.util.List;

public final class i_2 {
    final List<String> skus;

    private i_2(List<String> skus) {
        this.skus = skus;
    }

    public static a c() {
        return new a();
    }

    public static final class a {
        private List<String> skus;

        public a b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a c(String type) {
            return this;
        }

        public i_2 a() {
            return new i_2(skus);
        }
    }
}
