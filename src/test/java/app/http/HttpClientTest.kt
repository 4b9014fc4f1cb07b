/*
 * Runs HttpClient and UrlLoader against a local MockWebServer under Robolectric and records every
 * callback as one text line in calls. log also checks that it runs on the main looper, so each
 * test checks both what is delivered and on which thread. The tests wait with waitFor until the
 * expected number of lines has arrived, then compare the whole list to fix order and content.
 */
package app.http

import android.os.Looper
import my.game.idle
import my.game.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.InputStream
import java.io.Reader
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    /**
     * Bound to loopback on a free port (0) at construction, so each test instance gets its own
     * server; tearDown shuts it down.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val calls = mutableListOf<String>()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Turns each argument into text: headers as [name=value,...], throwables by simple class name,
     * and bodies read whole from bytes, streams or readers, so the stream and reader callbacks
     * must receive content that has not yet been read.
     */
    private fun log(vararg parts: Any?) {
        // A callback on any other thread throws here before its line is added, so the awaited line
        // never comes.
        assertSame(Looper.getMainLooper(), Looper.myLooper())
        calls += parts.joinToString(" ") {
            when (it) {
                is Array<*> -> it.joinToString(",", "[", "]") { h -> (h as Header).run { "$name=$value" } }
                is Throwable -> it.javaClass.simpleName
                is ByteArray -> it.decodeToString()
                is InputStream -> it.readBytes().decodeToString()
                is Reader -> it.readText()
                else -> "$it"
            }
        }
    }

    @Test
    fun urlLoaderDeliversTheBodyOnTheMainLooper() {
        server.enqueue(MockResponse().setBody("hello"))
        // UrlLoader takes a plain StringCallback; the request line checked below shows that it
        // sent a GET for the given path.
        UrlLoader().request(server.url("/list").toString(), object : StringCallback {
            override fun onStringError(code: Int, body: String?, error: Throwable?) = log("error", code, body, error)
            override fun onStringReceived(code: Int, body: String?) = log("received", code, body)
        })
        waitFor { calls.isNotEmpty() }
        assertEquals("GET /list HTTP/1.1", server.takeRequest().requestLine)
        assertEquals(listOf("received 200 hello"), calls)
    }

    @Test
    fun eachCallbackKindHearsReceivedAndErrors() {
        // One object per callback kind. HttpClient chooses the delivery by the interfaces the
        // object implements, and the first object mixes ErrorCallback with StringCallback.
        val kinds = listOf(
            // error is checked first, so the string calls never come
            object : ErrorCallback, StringCallback {
                override fun onError(code: Int, error: Throwable?) = log("error", code, error)
                override fun onStringError(code: Int, body: String?, error: Throwable?) = log("wrong")
                override fun onStringReceived(code: Int, body: String?) = log("wrong")
            },
            object : HeadersCallback {
                override fun onHeadersError(code: Int, headers: Array<Header>, error: Throwable?) = log("headersError", code, headers, error)
                override fun onHeadersReceived(code: Int, headers: Array<Header>) = log("headers", code, headers)
            },
            object : StringCallback {
                override fun onStringError(code: Int, body: String?, error: Throwable?) = log("stringError", code, body, error)
                override fun onStringReceived(code: Int, body: String?) = log("string", code, body)
            },
            object : FullResponseCallback {
                override fun onFullError(code: Int, headers: Array<Header>, body: String?, error: Throwable?) = log("fullError", code, headers, body, error)
                override fun onFullReceived(code: Int, headers: Array<Header>, body: String?) = log("full", code, headers, body)
            },
            object : ByteArrayCallback {
                override fun onByteArrayError(code: Int, bytes: ByteArray?, error: Throwable?) = log("bytesError", code, bytes, error)
                override fun onByteArrayReceived(code: Int, bytes: ByteArray?) = log("bytes", code, bytes)
            },
            object : StreamCallback {
                override fun onStreamError(code: Int, stream: InputStream?, error: Throwable?) = log("streamError", code, stream, error)
                override fun onStreamReceived(code: Int, stream: InputStream?) = log("stream", code, stream)
            },
            object : ReaderCallback {
                override fun onReaderError(code: Int, reader: Reader?, error: Throwable?) = log("readerError", code, reader, error)
                override fun onReaderReceived(code: Int, reader: Reader?) = log("reader", code, reader)
            },
        )
        // Starts and then shuts down a second server to get a URL on a port that nothing listens
        // on, so the third request for each kind fails with ConnectException and code 0.
        val refused = MockWebServer().run { start(InetAddress.getByName("127.0.0.1"), 0); url("/").also { shutdown() } }
        for (kind in kinds) {
            // 300 and 301: the edges of the received range
            server.enqueue(MockResponse().setResponseCode(300).addHeader("X-Id", "7").setBody("hi"))
            server.enqueue(MockResponse().setResponseCode(301).setBody("no"))
            // Each kind makes three requests in turn: the 300 answer, the 301 answer, then the
            // refused URL. Waiting for one more line before sending the next request keeps calls
            // in request order.
            for (url in listOf(server.url("/"), server.url("/"), refused)) {
                val n = calls.size
                HttpClient().enqueue(url.toString(), null, kind)
                waitFor { calls.size > n }
            }
        }
        // no callback: the request still runs and nothing is reported
        server.enqueue(MockResponse())
        HttpClient().enqueue(server.url("/").toString(), null, null)
        // 7 kinds times 2 served requests, plus 1 without a callback, is 15; the refused requests
        // never reach this server.
        waitFor { server.requestCount == 15 }
        // The pause and idle give any stray callback for the last request time to reach the main
        // looper, where it would show in the list below.
        Thread.sleep(200)
        idle()
        // The expected lines show the contract: 300 counts as received and 301 as an error. Error
        // callbacks still get the headers and body, and a failed connection gives code 0, no
        // headers and a null body. ErrorCallback gets neither headers nor body.
        assertEquals(listOf(
            "error 300 null", "error 301 null", "error 0 ConnectException",
            "headers 300 [X-Id=7,Content-Length=2]", "headersError 301 [Content-Length=2] null", "headersError 0 [] ConnectException",
            "string 300 hi", "stringError 301 no null", "stringError 0 null ConnectException",
            "full 300 [X-Id=7,Content-Length=2] hi", "fullError 301 [Content-Length=2] no null", "fullError 0 [] null ConnectException",
            "bytes 300 hi", "bytesError 301 no null", "bytesError 0 null ConnectException",
            "stream 300 hi", "streamError 301 no null", "streamError 0 null ConnectException",
            "reader 300 hi", "readerError 301 no null", "readerError 0 null ConnectException",
        ), calls)
    }

    @Test
    fun oneClientRequestsEachUrlAndFreesItsConnection() {
        repeat(5) { server.enqueue(MockResponse().setBody("x")) }
        val errors = object : ErrorCallback { override fun onError(code: Int, error: Throwable?) = log("error", code) }
        val headers = object : HeadersCallback {
            override fun onHeadersError(code: Int, headers: Array<Header>, error: Throwable?) = log("headersError", code)
            override fun onHeadersReceived(code: Int, headers: Array<Header>) = log("headers", code)
        }
        // two requests at once each go to their own url
        val client = HttpClient()
        client.enqueue(server.url("/a").toString(), null, errors)
        client.enqueue(server.url("/b").toString(), null, errors)
        waitFor { calls.size == 2 }
        // Compared as a set because the two requests run at once and may reach the server in
        // either order.
        assertEquals(setOf("/a", "/b"), setOf(server.takeRequest().path, server.takeRequest().path))
        // the error and headers callbacks read no body, yet each connection goes back for the next request
        val next = HttpClient()
        for ((url, callback) in listOf("/c" to headers, "/d" to errors, "/e" to headers)) {
            val n = calls.size
            next.enqueue(server.url(url).toString(), null, callback)
            waitFor { calls.size > n }
        }
        // /a and /b were taken above, so these three takes are /c, /d and /e. Sequence numbers 0,
        // 1 and 2 mean that all three came over one connection, one after another.
        assertEquals(listOf(0, 1, 2), List(3) { server.takeRequest().sequenceNumber })
    }
}
