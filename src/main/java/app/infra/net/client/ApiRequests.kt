/*
 * Turns a path and optional parameters into an ApiRequest holding the HTTP method, baseUrl plus
 * path, and for a POST its JSON body; HttpCall sends it.
 */
package app.infra.net.client

import com.android.volley.Request
import java.net.URLEncoder

/** One request to the app's server: method and full URL, and a JSON body for a POST. */
class ApiRequest(val method: Int, val url: String, val body: String? = null)

/**
 * Builds requests against the server's base URL, a setting: this machine by default; tests and
 * the start point it at the stub server.
 */
object ApiRequests {

    @JvmStatic
    var baseUrl: String = "http://127.0.0.1:8090"

    @JvmStatic
    fun get(path: String): ApiRequest = ApiRequest(Request.Method.GET, baseUrl + path)

    /** A GET with query parameters; null values are left out. */
    @JvmStatic
    fun get(path: String, params: Map<String, Any?>): ApiRequest {
        // Only values go through URLEncoder in UTF-8; pairs join with &, e.g. q to "a b" and n to
        // null give q=a+b.
        val query = params.filterValues { it != null }.entries.joinToString("&") {
            it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        // An empty or all-null map adds no ? at all.
        return get(if (query.isEmpty()) path else "$path?$query")
    }

    /** A POST whose body is the given JSON text. */
    @JvmStatic
    fun post(path: String, json: String): ApiRequest = ApiRequest(Request.Method.POST, baseUrl + path, json)
}
