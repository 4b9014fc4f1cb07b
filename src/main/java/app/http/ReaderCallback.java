/*
 * Receives the body as an open character stream instead of a loaded string.
 */
package app.http;

import java.io.Reader;

public interface ReaderCallback extends Callback {
   void onReaderError(int code, Reader reader, Throwable error);
   void onReaderReceived(int code, Reader reader);
}
