/*
 * Receives status, all headers and the body text together, on success or failure.
 */
package app.http;

public interface FullResponseCallback extends Callback {
   void onFullError(int code, Header[] headers, String body, Throwable error);
   void onFullReceived(int code, Header[] headers, String body);
}
