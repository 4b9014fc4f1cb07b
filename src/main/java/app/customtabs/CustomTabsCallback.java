package app.customtabs;

import android.os.IInterface;

/**
 * The client's callback; newSession sends its binder to the service.
 */
public interface CustomTabsCallback extends IInterface {
}
