/*
 * Runs a GET request with OkHttp on a new background thread and delivers the outcome to the main
 * thread through one of several callback interfaces. enqueue sets the URL on a request builder
 * shared by the instance, and dispatch builds the Request immediately. A worker thread then
 * executes it, reads what the callback type needs and posts one callback call through a
 * main-looper Handler. A status from 1 to 300 counts as received. Anything else, including 0 when
 * no response came back, goes to the error method along with any caught exception.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Ref;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class HttpClient {

    /**
     * Returns the URL unchanged when there is no body; a non-null body is refused by throwing
     * null, which raises a NullPointerException.
     */
    private final String prepareUrl(String url, RequestBody requestBody) {
        if(requestBody != null){
            throw(null);
        }
        return url;
    }

    /**
     * Reads the whole body on the worker thread; a body that cannot be read is delivered as no body.
     */
    private static String readString(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Like readString but for raw bytes: an IOException while reading yields null, which the
     * callback sees as a missing body.
     */
    private static byte[] readBytes(ResponseBody body) {
        try {
            return body.bytes();
        } catch (IOException e) {
            return null;
        }
    }

    private final void dispatch(final Callback callback) {
        // Built here, before the next enqueue can change the shared builder.
        final Request request = requestBuilder.build();
        // Each call starts its own thread, so there is no queue and no limit on how many requests
        // run at once.
        new Thread(new Runnable() {
            public final void run() {
                // The posted Runnables can only capture effectively final locals, so the caught
                // exception is kept in a final holder whose field stays writable.
                final Ref.ObjectRef holder = new Ref.ObjectRef();
                holder.element = null;
                Response response = null;
                try {
                    // A fresh client is built from the shared builder for every request. Any
                    // exception leaves response null and is kept for the error callback.
                    response = clientBuilder.build().newCall(request).execute();
                } catch (Exception e) {
                    holder.element = e;
                }

                // With a null callback the request still runs, but nothing is reported. Otherwise
                // only the first matching interface is served, in the order Error, Headers,
                // String, FullResponse, ByteArray, Stream, Reader. A callback that matches none of
                // them gets no call.
                if (callback != null) {
                    if (callback instanceof ErrorCallback) {
                        // onError is called for every outcome, success included. The code is 0
                        // when the call threw, for example on a failed connection, and the
                        // exception is passed along. The response is closed because nothing else
                        // is read from it.
                        final int code = response != null ? response.code() : 0;
                        if (response != null) response.close();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                ((ErrorCallback) callback).onError(code, (Exception) holder.element);
                            }
                        });
                        return;
                    }
                    if (callback instanceof HeadersCallback) {
                        int code = response != null ? response.code() : 0;
                        Headers headers = response != null ? response.headers() : null;
                        int headers_size = headers != null ? headers.size() : 0;
                        // With no response the array is empty rather than null, so the callback
                        // always receives an array.
                        final Header[] headers_temp = new Header[headers_size];
                        for (int i = 0; i < headers_size; i++)
                            headers_temp[i] = new Header(headers.name(i), headers.value(i));
                        // The headers are already copied out, so the response can be closed before
                        // the hop to the main thread.
                        if (response != null) response.close();
                        final int fcode = code;

                        // Example: 200 or 204 go to onHeadersReceived; 404, 500, or 0 from a
                        // thrown call go to onHeadersError. 300 itself falls inside the received
                        // range.
                        if (1 <= fcode && 300 >= fcode) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    ((HeadersCallback) callback).onHeadersReceived(fcode, headers_temp);
                                }
                            });
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                ((HeadersCallback) callback).onHeadersError(fcode, headers_temp, (Exception) holder.element);
                            }
                        });
                        return;

                    }
                    if (callback instanceof StringCallback) {
                        int code = response != null ? response.code() : 0;
                        // Reading completes here on the worker thread, so the posted Runnable
                        // carries only the finished string, or null after a read failure.
                        String body = response != null ? (response.body() != null ? readString(response.body()) : null) : null;

                        final int fcode1 = code;
                        final String fbody = body;
                        // Same 1 to 300 split as the headers branch. The body is passed on both
                        // paths, so an error status still carries whatever error body the server
                        // sent.
                        if (1 <= fcode1 && 300 >= fcode1) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    ((StringCallback) callback).onStringReceived(fcode1, fbody);
                                }
                            });
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                ((StringCallback) callback).onStringError(fcode1, fbody, (Exception) holder.element);
                            }
                        });
                        return;
                    }
                    if (callback instanceof FullResponseCallback) {
                        int code = response != null ? response.code() : 0;
                        // Body and headers both come from the one response; the headers stay
                        // available after the body has been consumed.
                        String body = response != null ? (response.body() != null ? readString(response.body()) : null) : null;
                        Headers headers = response != null ? response.headers() : null;
                        int headers_size = headers != null ? headers.size() : 0;
                        final Header[] headers_temp = new Header[headers_size];
                        for (int i = 0; i < headers_size; i = i + 1)
                            headers_temp[i] = new Header(headers.name(i), headers.value(i));

                        final int fcode2 = code;
                        final String fbody = body;
                        if (1 <= fcode2 && 300 >= fcode2) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    ((FullResponseCallback) callback).onFullReceived(fcode2, headers_temp, fbody);
                                }
                            });
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                ((FullResponseCallback) callback).onFullError(fcode2, headers_temp, fbody, (Exception) holder.element);
                            }
                        });
                        return;

                    }
                    if (callback instanceof ByteArrayCallback) {
                        int code = response != null ? response.code() : 0;
                        // The whole body is loaded into one array on this thread before the result
                        // is posted.
                        byte[] body = response != null ? (response.body() != null ?
                                readBytes(response.body()) : null) : null;

                        final int fcode3 = code;
                        final byte[] fbody2 = body;
                        if (1 <= fcode3 && 300 >= fcode3) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    ((ByteArrayCallback) callback).onByteArrayReceived(fcode3, fbody2);
                                }
                            });
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                ((ByteArrayCallback) callback).onByteArrayError(fcode3, fbody2, (Exception) holder.element);
                            }
                        });
                        return;

                    }
                    if (callback instanceof StreamCallback) {
                        int code = response != null ? response.code() : 0;
                        // The stream is passed on unread and stays tied to the open response, so
                        // reading it pulls from the network; closing it is left to the callback.
                        InputStream input = response != null ? (response.body() != null ?
                                response.body().byteStream() : null) : null;

                        final int fcode4 = code;
                        final InputStream finput = input;
                        if (1 <= fcode4 && 300 >= fcode4) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    ((StreamCallback) callback).onStreamReceived(fcode4, finput);
                                }
                            });
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                ((StreamCallback) callback).onStreamError(fcode4, finput, (Exception) holder.element);
                            }
                        });
                        return;

                    }
                    if (callback instanceof ReaderCallback) {
                        int code = response != null ? response.code() : 0;
                        // charStream decodes using the charset from the response's content type.
                        // As in the stream branch, the response stays open for the callback to
                        // drain and close.
                        Reader reader = response != null ? (response.body() != null ?
                                response.body().charStream() : null) : null;

                        final int fcode5 = code;
                        final Reader freader = reader;
                        if (1 <= fcode5 && 300 >= fcode5) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    ((ReaderCallback) callback).onReaderReceived(fcode5, freader);
                                }
                            });
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                ((ReaderCallback) callback).onReaderError(fcode5, freader, (Exception) holder.element);
                            }
                        });
                        return;

                    }
                }
            }
        }).start();
    }

    /**
     * There is one builder pair per instance. Every enqueue on the same instance works on these
     * same objects; dispatch builds the request from them before its thread starts.
     */
    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    private final Request.Builder requestBuilder = new Request.Builder();

    /**
     * Configures the shared request builder, then starts the background dispatch. It returns before
     * the request finishes.
     */
    public void enqueue(String url, RequestBody requestBody, Callback callback) {
        // prepareUrl runs first as an argument, so a refused body throws on the caller's thread
        // before the builder is changed or a thread is started.
        this.requestBuilder.url(this.prepareUrl(url, requestBody));
        // Sets the method to GET explicitly, replacing whatever method the shared builder held
        // from an earlier call.
        this.requestBuilder.get();
        dispatch(callback);
    }
}
