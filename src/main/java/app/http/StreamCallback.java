/*
 * Receives the body as an open byte stream instead of loaded bytes.
 */
package app.http;

import java.io.InputStream;

public interface StreamCallback extends Callback {
   void onStreamError(int code, InputStream stream, Throwable error);
   void onStreamReceived(int code, InputStream stream);
}
