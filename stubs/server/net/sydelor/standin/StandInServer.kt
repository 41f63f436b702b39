package net.sydelor.standin

/*
 * The stand-in for the app's backend: an HTTPS server on 127.0.0.1:443 that answers the fixed URLs the
 * app names (https://secure.usa-services.example/api/v1/... etc.), keeping its data in memory.
 *
 * The app reaches it through settings of the run only: -Djdk.net.hosts.file=stubs/hosts maps the
 * host names to 127.0.0.1, and -Djavax.net.ssl.trustStore=target/standin/trust.p12 trusts the
 * certificate that build/standin-certs.sh makes from stubs/hosts (password changeit). Surefire's
 * argLine sets both; a new host name goes into stubs/hosts (the certificate is remade on a clean build).
 *
 * HOW A PART ADDS ROUTES
 *  1. Write stubs/server/net/sydelor/standin/<Part>Routes.kt:
 *
 *         class PfinRoutes : Routes {
 *             private val transactions = mutableListOf<Map<String, Any?>>()   // the part's own data
 *             override fun register(router: Router, data: StandInData) {
 *                 router.get(Urls.api("url_pfin_search")) { req ->
 *                     val user = req.user()                       // 401 + error_code 1 without a session
 *                     Response.json(transactions)
 *                 }
 *                 router.post(Urls.api("url_pfin_transaction_details")) { req ->   // "%d" → path param "1"
 *                     val id = req.pathInt("1")
 *                     throw HttpError(404, 8, "Transaction $id not found")          // the app's error JSON
 *                 }
 *             }
 *         }
 *
 *     Urls.api/apiV2/auth/authConfig/plain("url_x") give the path of the url_x string of
 *     src/main/res/values/urls.xml under the prefix that UrlResolver uses (api/v1/, api/v2/,
 *     auth/api/v1/, auth/config/api/v1/, none). Patterns may also be written by hand:
 *     "/api/v1/clients/{programId}" → req.pathParam("programId").
 *     Request: param(name) (query, then form/multipart field), json(Class), jsonTree(), form, header(),
 *     cookies, user()/session(). Response: json(value, status), text, bytes, empty, redirect,
 *     withSession(response, authId) (sets the AUTH cookie). HttpError(status, error_code, error_msg,
 *     fieldErrors, globalErrors, generalErrorDetails) answers the app's error JSON.
 *     Shared data (users, sessions, programs, clients): StandInData.
 *  2. Add `::PfinRoutes` to ROUTES below (one entry a line, sorted).
 *
 * Start: StandInServer.start() (tests, the runner): binds 127.0.0.1:443; when the port is taken it
 * assumes a stand-in is already running (another Robolectric sandbox of the same JVM, or a separate
 * process) and asks it to reset its data (POST /__standin/reset). Each start therefore begins with
 * fresh data. `main()` runs it as a separate process (see README).
 */

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URI
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** A part's routes; see the header of this file. */
fun interface Routes {
    fun register(router: Router, data: StandInData)
}

/** Every part's routes, built anew on each reset. One entry a line, sorted. */
val ROUTES: List<() -> Routes> = listOf(
    ::AppBaseRoutes,
    ::ClientListRoutes,
    ::IspDataRoutes,
    ::LoginRoutes,
    ::MarRoutes,
    ::NotificationRoutes,
    ::PFinRoutes,
    ::SchedulingRoutes,
    ::TimesheetRoutes,
    ::TimeTrackingRoutes,
    ::TLogRoutes,
    ::VideoLibraryRoutes,
)

class StandInServer private constructor(private val server: HttpsServer) {

    @Volatile
    private var state = build()

    private class State(val data: StandInData, val router: Router)

    private fun build(): State {
        val data = StandInData()
        val router = Router()
        router.post("/__standin/reset") { reset(); Response.json(mapOf("reset" to true)) }
        for (factory in ROUTES) factory().register(router, data)
        return State(data, router)
    }

    fun reset() {
        state = build()
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val current = state
            val response = try {
                val request = Request(
                    method = exchange.requestMethod.uppercase(),
                    host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':'),
                    path = exchange.requestURI.rawPath,
                    query = Request.parseQuery(exchange.requestURI.rawQuery),
                    headers = exchange.requestHeaders.toMap(),
                    body = exchange.requestBody.readBytes(),
                    data = current.data,
                )
                current.router.handle(request)
            } catch (e: HttpError) {
                e.toResponse()
            } catch (e: Exception) {
                e.printStackTrace()
                HttpError(500, 7, "Internal server error: $e").toResponse()
            }
            if (VERBOSE) System.err.println("standin: ${exchange.requestMethod} ${exchange.requestURI} -> ${response.status}")
            response.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
            response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            val noBody = response.body.isEmpty() || exchange.requestMethod.equals("HEAD", true)
            exchange.sendResponseHeaders(response.status, if (noBody) -1 else response.body.size.toLong())
            if (!noBody) exchange.responseBody.write(response.body)
        }
    }

    fun stop() = server.stop(0)

    companion object {
        private val VERBOSE = System.getProperty("standin.verbose") == "true"

        /** The loopback address the stand-in listens on; the hosts file maps the app's names to it. */
        private val BIND: String = System.getProperty("standin.bind", "127.0.0.1")

        /** The server this class loader started, if any. */
        @Volatile
        var running: StandInServer? = null
            private set

        /**
         * Starts the stand-in on 127.0.0.1:443 (-Dstandin.bind, -Dstandin.port: runs that share one
         * machine each take their own loopback address, with a hosts file naming it), or, when that port is taken, resets
         * the one already running there. Returns the server when this call started it.
         */
        @JvmStatic
        @Synchronized
        fun start(): StandInServer? {
            running?.let { it.reset(); return it }
            val port = Integer.getInteger("standin.port", 443)
            val httpsServer = try {
                HttpsServer.create(InetSocketAddress(BIND, port), 0)
            } catch (e: BindException) {
                resetRemote(port)
                return null
            }
            httpsServer.httpsConfigurator = HttpsConfigurator(sslContext())
            httpsServer.executor = Executors.newCachedThreadPool { r ->
                Thread(r, "standin-http").apply { isDaemon = true }
            }
            val standIn = StandInServer(httpsServer)
            httpsServer.createContext("/") { standIn.handle(it) }
            httpsServer.start()
            running = standIn
            return standIn
        }

        private fun resetRemote(port: Int) {
            // The certificate names localhost; on another loopback address the hosts file names it.
            val host = if (BIND == "127.0.0.1") "localhost" else "secure.usa-services.example"
            val url = URI("https://$host" + (if (port == 443) "" else ":$port") + "/__standin/reset").toURL()
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.close()
                check(connection.responseCode == 200) { "port $port is taken by something that is not the stand-in" }
            } finally {
                connection.disconnect()
            }
        }

        /**
         * The server's TLS: Conscrypt's provider, because in a Robolectric JVM the JDK's own TLS
         * (SunJSSE) is broken once Robolectric has put Conscrypt first (see the stand-in notes).
         */
        private fun sslContext(): SSLContext {
            val keystore = File(System.getProperty("standin.keystore", "target/standin/server.p12"))
            val password = "changeit".toCharArray()
            val ks = KeyStore.getInstance("PKCS12")
            FileInputStream(keystore).use { ks.load(it, password) }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            kmf.init(ks, password)
            val ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider())
            ctx.init(kmf.keyManagers, null, null)
            return ctx
        }

        /** Runs the stand-in as its own process until it is killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start() ?: run {
                System.err.println("standin: port taken, an already running stand-in was reset")
                return
            }
            println("standin: listening on https://127.0.0.1:${Integer.getInteger("standin.port", 443)}/ (hosts in stubs/hosts)")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}
