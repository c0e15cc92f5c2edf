/*
 * Sends ApiRequests through one shared Volley queue and returns either the raw reply text or
 * decoded data through callbacks. HttpCall wraps a request in a StringRequest that, when the
 * request has a body, sends it as UTF-8 JSON; enqueueData builds on HttpCall and unwraps the
 * server's code/msg/data envelope with Gson.
 */
package app.infra.net.client

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type

/** The answer to one request, on the main thread. */
interface HttpCallback {
    /** The reply's text (the server's {"code","msg","data"} envelope). */
    fun onResponse(body: String)

    fun onFailure(error: Exception)
}

/** A request ready to send. */
class HttpCall(private val request: ApiRequest) {
    fun enqueue(callback: HttpCallback) {
        val volleyRequest = object : StringRequest(request.method, request.url,
            { callback.onResponse(it) }, { callback.onFailure(it) }) {
            // Only requests with a body change the content type; one without keeps Volley's
            // default.
            override fun getBodyContentType(): String = if (request.body == null) super.getBodyContentType() else "application/json; charset=utf-8"
            override fun getBody(): ByteArray? = request.body?.toByteArray(Charsets.UTF_8) ?: super.getBody()
        }
        HttpClient.queue.add(volleyRequest)
    }
}

/**
 * The app's HTTP client over Volley.
 */
object HttpClient {

    private val gson = Gson()
    // built by hand: Volley.newRequestQueue also links the old Apache HTTP stack
    internal val queue: RequestQueue by lazy { RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() } }

    @JvmStatic
    fun execute(request: ApiRequest): HttpCall = HttpCall(request)

    /**
     * Sends the request and reads the reply's envelope: code 0 hands `data` (as [type]) to [ok];
     * any other code, an unreadable reply or a network error goes to [fail] with code and message.
     */
    fun <T> enqueueData(request: ApiRequest, type: Type, ok: (T?) -> Unit, fail: (String, String) -> Unit) {
        execute(request).enqueue(object : HttpCallback {
            override fun onResponse(body: String) {
                val data: T?
                try {
                    // Invalid JSON, a non-object reply or a missing code throws a
                    // RuntimeException, which becomes fail with code -1.
                    val envelope = JsonParser.parseString(body).asJsonObject
                    val code = envelope.get("code").asInt
                    if (code != 0) {
                        // A missing or JSON-null msg becomes empty text, e.g.
                        // {"code":5,"msg":null} calls fail("5", "").
                        fail(code.toString(), envelope.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: "")
                        return
                    }
                    data = gson.fromJson<T>(envelope.get("data"), type)
                } catch (e: RuntimeException) {
                    fail("-1", e.toString())
                    return
                }
                // ok runs outside the try, so an exception thrown by the caller's handler is not
                // turned into a fail call.
                ok(data)
            }

            override fun onFailure(error: Exception) {
                fail("-1", error.toString())
            }
        })
    }
}
