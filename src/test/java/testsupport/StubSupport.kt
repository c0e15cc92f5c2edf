/*
 * The server is kept after its first start, so later calls reuse it. Synchronized keeps concurrent
 * callers from starting two servers. Every call points the base URL at the server again, which
 * restores it after a test has changed it.
 */
package testsupport

import app.infra.net.client.ApiRequests
import stubs.server.StubServer

/** Starts the stub server once and points the app's base URL at it. */
object StubSupport {
    private var server: StubServer? = null

    @JvmStatic
    @Synchronized
    fun start(): StubServer {
        // Port 0 lets the system pick a free port, and the server reports it through baseUrl.
        val s = server ?: StubServer.start(0).also { server = it }
        ApiRequests.baseUrl = s.baseUrl()
        return s
    }
}
