// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
// a billing result: response code and debug message.
package com.android.billingclient.api;

public final class e_2 {
    private final int code;
    private final String message;

    e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int b() {
        return code;
    }

    public String a() {
        return message;
    }
}
