// Stand-in for the store billing library (a billing service, not rebuilt here) under the short names the app calls:
// the connection state listener.
package com.android.billingclient.api;

public interface c_2 {
    void a(e_2 billingResult);

    void b();
}
