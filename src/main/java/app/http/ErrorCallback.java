/*
 * Receives only the status code and any failure, with no body or headers.
 */
package app.http;

public interface ErrorCallback extends Callback {
   void onError(int code, Throwable error);
}
