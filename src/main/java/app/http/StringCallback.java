/*
 * Receives the whole body decoded to a string, or null if it could not be read.
 */
package app.http;

public interface StringCallback extends Callback {
   void onStringError(int code, String body, Throwable error);
   void onStringReceived(int code, String body);
}
