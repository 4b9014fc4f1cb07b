/*
 * Receives the status code and response headers, but not the body.
 */
package app.http;

public interface HeadersCallback extends Callback {
   void onHeadersError(int code, Header[] headers, Throwable error);
   void onHeadersReceived(int code, Header[] headers);
}
