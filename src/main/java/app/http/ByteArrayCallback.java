/*
 * Receives a response body as raw bytes, with separate success and failure calls.
 */
package app.http;

public interface ByteArrayCallback extends Callback {
   void onByteArrayError(int code, byte[] bytes, Throwable error);
   void onByteArrayReceived(int code, byte[] bytes);
}
