package app.infra.net.client

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.StringRequest
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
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
            override fun getBodyContentType(): String = if (request.body == null) super.getBodyContentType() else "application/json; charset=utf-8"
            override fun getBody(): ByteArray? = request.body?.toByteArray(Charsets.UTF_8) ?: super.getBody()
        }
        volleyRequest.setShouldCache(false)
        HttpClient.queue().add(volleyRequest)
    }
}

/**
 * The app's HTTP client over Volley.
 */
object HttpClient {

    private val gson = Gson()
    private var queue: RequestQueue? = null
    private var queueContext: Context? = null

    @JvmStatic
    fun execute(request: ApiRequest): HttpCall = HttpCall(request)

    @Synchronized
    internal fun queue(): RequestQueue {
        val app = Utils.getApp()
        if (queue == null || queueContext !== app) {
            queue?.stop()
            // built by hand: Volley.newRequestQueue also links the old Apache HTTP stack
            queue = RequestQueue(DiskBasedCache(File(app.cacheDir, "volley")), BasicNetwork(HurlStack()))
            queue!!.start()
            queueContext = app
        }
        return queue!!
    }

    /**
     * Sends the request and reads the reply's envelope: code 0 hands `data` (as [type]) to [ok];
     * any other code, an unreadable reply or a network error goes to [fail] with code and message.
     */
    fun <T> enqueueData(request: ApiRequest, type: Type, ok: (T?) -> Unit, fail: (String, String) -> Unit) {
        execute(request).enqueue(object : HttpCallback {
            override fun onResponse(body: String) {
                val data: T?
                try {
                    val envelope = JsonParser.parseString(body).asJsonObject
                    val code = envelope.get("code").asInt
                    if (code != 0) {
                        fail(code.toString(), envelope.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: "")
                        return
                    }
                    data = gson.fromJson<T>(envelope.get("data"), type)
                } catch (e: RuntimeException) {
                    fail("-1", e.toString())
                    return
                }
                ok(data)
            }

            override fun onFailure(error: Exception) {
                fail("-1", error.toString())
            }
        })
    }
}
