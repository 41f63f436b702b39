package net.sydelor.standin

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale

/**
 * The app-wide endpoints of CommonService / AuthApi that the app base serves: session keep-alive,
 * app version check, signed-in user, users, programs and their clients, client avatars.
 */
class AppBaseRoutes : Routes {

    override fun register(router: Router, data: StandInData) {
        // Session keep-alive: a live session answers a small map, an unknown one error_code 1.
        router.get(Urls.api("url_session_refresh")) { req ->
            val session = req.session()
            session.lastRefresh = System.currentTimeMillis()
            Response.json(mapOf("status" to "ok", "loginName" to session.user.loginName))
        }

        // The app sends its version code; this stand-in supports 100 and up, warns below 118.
        router.get(Urls.api("url_app_compatibility")) { req ->
            val versionCode = req.pathInt("1")
            Response.json(
                when {
                    versionCode < MIN_SUPPORTED_VERSION -> mapOf(
                        "status" to "discontinued",
                        "message" to "This version of the app is no longer supported. Please upgrade."
                    )
                    versionCode < CURRENT_VERSION -> mapOf(
                        "status" to "warning", "message" to "A newer version of the app is available."
                    )
                    else -> mapOf("status" to "ok", "message" to "")
                }
            )
        }

        val loggedInUser: Handler = { req -> Response.json(req.user().toLogin()) }
        router.get(Urls.api("url_logged_in_user"), handler = loggedInUser)
        router.get(Urls.authConfig("url_logged_in_user"), handler = loggedInUser)

        router.get(Urls.api("url_users")) { req ->
            val me = req.user()
            val roles = req.query["roles"].orEmpty()
            Response.json(data.users.filter { it.providerId == me.providerId && (roles.isEmpty() || it.roles.any { r -> r in roles }) }.map { it.toLogin() })
        }

        router.get(Urls.api("url_programs")) { req ->
            req.user()
            Response.json(data.programs)
        }

        router.get(Urls.api("url_clients_by_program")) { req ->
            req.user()
            val programId = req.pathInt("1")
            if (data.programs.none { it.id == programId }) throw HttpError(404, 8, "Program $programId not found")
            Response.json(data.clients.filter { it.programId == programId }.map { it.toJson() })
        }

        router.get(Urls.api("url_client_image")) { req ->
            req.user()
            val clientId = req.pathInt("1")
            if (data.clients.none { it.id == clientId }) throw HttpError(404, 8, "Client $clientId not found")
            Response.bytes(AVATAR_PNG, "image/png")
        }

        // The user's wall-clock time in the form UserTimeDto reads (LocalDateTimeUtils.DATE_TIME_FORMAT_12H).
        router.get(Urls.api("url_current_time_in_user_tz")) { req ->
            val user = req.user()
            val now = ZonedDateTime.now(ZoneId.of(user.tz))
            Response.json(mapOf("currentTime" to now.format(CURRENT_TIME), "tz" to user.tz))
        }
    }

    companion object {
        const val MIN_SUPPORTED_VERSION = 100
        const val CURRENT_VERSION = 118
        private val CURRENT_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US)

        /** A 1×1 grey PNG. */
        private val AVATAR_PNG: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGOYCQAAmwCarS5ItAAAAABJRU5ErkJggg=="
        )
    }
}
