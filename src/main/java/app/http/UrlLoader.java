/*
 * Offers a single GET call with a string result on top of HttpClient, always sending no request
 * body.
 */
package app.http;

public class UrlLoader extends HttpClient {
    public final void request(String url, StringCallback callback) {
        super.enqueue(url, null, callback);
    }
}
