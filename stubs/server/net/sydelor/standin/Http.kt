package net.sydelor.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/** The JSON mapper of the stand-in (nulls are left out, as the backend does). */
val gson: Gson = GsonBuilder().create()

/** One request as the handlers see it. Path parameters are the `{name}` parts of the route's pattern. */
class Request(
    val method: String,
    val host: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, List<String>>,
    val body: ByteArray,
    val data: StandInData,
) {
    var pathParams: Map<String, String> = emptyMap()
        internal set

    val bodyText: String get() = String(body, StandardCharsets.UTF_8)

    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    val cookies: Map<String, String> by lazy {
        (headers.entries.filter { it.key.equals("Cookie", true) }.flatMap { it.value })
            .flatMap { it.split(';') }
            .mapNotNull { part -> part.trim().split('=', limit = 2).takeIf { it.size == 2 } }
            .associate { it[0] to it[1] }
    }

    /** The query parameter, else the form/multipart field of that name. */
    fun param(name: String): String? = query[name]?.firstOrNull() ?: form[name]

    fun pathParam(name: String): String =
        pathParams[name] ?: throw HttpError(400, 5, "missing path parameter $name")

    fun pathInt(name: String): Int =
        pathParam(name).toIntOrNull() ?: throw HttpError(404, 8, "not found")

    /** The body as JSON of [type]; a body that is not JSON is a validation error. */
    fun <T> json(type: Class<T>): T =
        try {
            gson.fromJson(bodyText, type) ?: throw HttpError(400, 6, "empty body")
        } catch (e: com.google.gson.JsonParseException) {
            throw HttpError(400, 6, "body is not valid JSON")
        }

    fun jsonTree(): JsonElement = try {
        JsonParser.parseString(bodyText)
    } catch (e: com.google.gson.JsonParseException) {
        throw HttpError(400, 6, "body is not valid JSON")
    }

    /** Fields of an urlencoded or multipart/form-data body (text parts only; file parts as raw text). */
    val form: Map<String, String> by lazy { parseForm() }

    /** The signed-in user (from the AUTH cookie); an error 401 / error_code 1 when there is none. */
    fun user(): StandInData.User = session().user

    fun session(): StandInData.Session =
        cookies[AUTH_COOKIE]?.let { data.sessions[it] } ?: throw HttpError(401, 1, "Session expired")

    private fun parseForm(): Map<String, String> {
        val type = header("Content-Type") ?: return emptyMap()
        return when {
            type.startsWith("application/x-www-form-urlencoded") -> parseQuery(bodyText).mapValues { it.value.first() }
            type.startsWith("multipart/form-data") -> {
                val boundary = type.substringAfter("boundary=", "").trim('"')
                if (boundary.isEmpty()) return emptyMap()
                val fields = LinkedHashMap<String, String>()
                for (part in bodyText.split("--$boundary")) {
                    val split = part.indexOf("\r\n\r\n")
                    if (split < 0) continue
                    val head = part.substring(0, split)
                    val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                    fields[name] = part.substring(split + 4).removeSuffix("\r\n")
                }
                fields
            }
            else -> emptyMap()
        }
    }

    companion object {
        const val AUTH_COOKIE = "AUTH"

        fun parseQuery(raw: String?): Map<String, List<String>> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val result = LinkedHashMap<String, MutableList<String>>()
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val kv = pair.split('=', limit = 2)
                val key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8)
                val value = if (kv.size > 1) URLDecoder.decode(kv[1], StandardCharsets.UTF_8) else ""
                result.getOrPut(key) { mutableListOf() }.add(value)
            }
            return result
        }
    }
}

/** What a handler answers. */
class Response(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String? = null,
    val headers: Map<String, String> = emptyMap(),
) {
    companion object {
        fun json(value: Any?, status: Int = 200, headers: Map<String, String> = emptyMap()) =
            Response(status, gson.toJson(value).toByteArray(StandardCharsets.UTF_8), "application/json; charset=utf-8", headers)

        fun text(value: String, status: Int = 200, contentType: String = "text/plain; charset=utf-8") =
            Response(status, value.toByteArray(StandardCharsets.UTF_8), contentType)

        fun bytes(value: ByteArray, contentType: String, status: Int = 200) = Response(status, value, contentType)

        fun empty(status: Int = 200) = Response(status)

        fun redirect(location: String, status: Int = 302) = Response(status, headers = mapOf("Location" to location))

        /** Sets the session cookie (AUTH) of [authId] on the answer. */
        fun withSession(response: Response, authId: String) = Response(
            response.status, response.body, response.contentType,
            response.headers + ("Set-Cookie" to "${Request.AUTH_COOKIE}=$authId; Path=/; Secure; HttpOnly")
        )
    }
}

/**
 * A failure in the app's error JSON: {error_code, error_msg, field_errors, global_errors,
 * general_error_details}. Codes: 1 unauthorized, 2 invalid credential, 3 forbidden, 4 insufficient
 * privilege, 5 invalid argument, 6 validation, 7 internal, 8 not found, 14 precondition failed.
 */
class HttpError(
    val status: Int,
    val errorCode: Int,
    val errorMsg: String,
    val fieldErrors: Map<String, String>? = null,
    val globalErrors: List<String>? = null,
    val generalErrorDetails: Map<String, String>? = null,
) : RuntimeException(errorMsg) {
    fun toResponse(): Response = Response.json(
        LinkedHashMap<String, Any>().apply {
            put("error_code", errorCode)
            put("error_msg", errorMsg)
            // The app reads each field's messages as a list (ErrorDetails.fieldErrors).
            fieldErrors?.let { put("field_errors", it.mapValues { (_, message) -> listOf(message) }) }
            globalErrors?.let { put("global_errors", it) }
            generalErrorDetails?.let { put("general_error_details", it) }
        },
        status
    )
}

typealias Handler = (Request) -> Response

/**
 * Method + path pattern → handler. A pattern is a path such as `/api/v1/clients/{programId}`;
 * `{name}` matches one path segment. [host] (optional) limits the route to one host name.
 * The first registered match wins.
 */
class Router {
    private class Route(val method: String, val host: String?, val pattern: String, val regex: Regex, val names: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, host: String? = null, handler: Handler) {
        val names = mutableListOf<String>()
        val path = pattern.substringBefore('?')
        val regex = Regex(
            path.split('/').joinToString("/") { segment ->
                val m = Regex("^\\{([^}]+)}$").find(segment)
                if (m != null) {
                    names += m.groupValues[1]; "([^/]+)"
                } else Regex.escape(segment)
            } + "/?"
        )
        routes += Route(method.uppercase(), host, pattern, regex, names, handler)
    }

    fun get(pattern: String, host: String? = null, handler: Handler) = add("GET", pattern, host, handler)
    fun post(pattern: String, host: String? = null, handler: Handler) = add("POST", pattern, host, handler)
    fun put(pattern: String, host: String? = null, handler: Handler) = add("PUT", pattern, host, handler)
    fun delete(pattern: String, host: String? = null, handler: Handler) = add("DELETE", pattern, host, handler)

    fun handle(request: Request): Response {
        var pathMatched = false
        for (route in routes) {
            if (route.host != null && !route.host.equals(request.host, ignoreCase = true)) continue
            val m = route.regex.matchEntire(request.path) ?: continue
            pathMatched = true
            if (route.method != request.method) continue
            request.pathParams = route.names.zip(m.groupValues.drop(1)).toMap()
            return route.handler(request)
        }
        return if (pathMatched) HttpError(405, 5, "method ${request.method} not allowed on ${request.path}").toResponse()
        else HttpError(404, 8, "no stand-in route for ${request.method} ${request.path}").toResponse()
    }
}

/**
 * The app's URL paths, read from src/main/res/values/urls.xml (the `url_*` strings), so that routes
 * and app stay on the same paths. A format argument (%d, %s, %1$d …) becomes the path parameter
 * `{1}`, `{2}` … in order; a query part of the string is dropped (handlers read the query).
 */
object Urls {
    private val cache = ConcurrentHashMap<String, String>()

    private val strings: Map<String, String> by lazy {
        val file = File(System.getProperty("standin.urls", "src/main/res/values/urls.xml"))
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
        val nodes = doc.getElementsByTagName("string")
        (0 until nodes.length).associate {
            val e = nodes.item(it) as Element
            e.getAttribute("name") to e.textContent.trim()
        }
    }

    /** The path of [name] as written in urls.xml, with `{1}`, `{2}` … for its format arguments. */
    fun path(name: String): String = cache.getOrPut(name) {
        val raw = strings[name] ?: error("no string $name in urls.xml")
        var n = 0
        raw.substringBefore('?').replace(Regex("%(\\d+\\$)?[ds]")) { "{${++n}}" }.trimStart('/')
    }

    /** base + "api/v1/" + path (UrlResolver.resolve). */
    fun api(name: String) = "/api/v1/" + path(name)

    /** base + "api/v2/" + path. */
    fun apiV2(name: String) = "/api/v2/" + path(name)

    /** base + "auth/api/v1/" + path (UrlResolver.resolveAuthApi). */
    fun auth(name: String) = "/auth/api/v1/" + path(name)

    /** base + "auth/config/api/v1/" + path (UrlResolver.resolveAuthConfigApiV1). */
    fun authConfig(name: String) = "/auth/config/api/v1/" + path(name)

    /** base + path, no prefix (UrlResolver.resolve(key, false)). */
    fun plain(name: String) = "/" + path(name)
}
