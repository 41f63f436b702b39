package net.sydelor.standin

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The login part's endpoints: the sign-on page (an outside service; this stand-in answers the app's
 * sign-on link with the app's callback link and an auth id it issued), the auth service (biometric
 * tokens, authorization code, pending entries, password check, web-login and Connect tokens), entry
 * actions and sign-up agreements, the dashboard (enabled modules, counts, profiles, device tokens,
 * module access), SComm's page config and the password change.
 *
 * Users of the login part (provider SYD-NY, password "Secret#2024", added to the shared users):
 *  - "pwforce": a password change is due (pending entry ON_PASS_CHANGE);
 *  - "pwexpire": the password expires soon (ON_PASS_EXPIRY_WARNING);
 *  - "otpsetup": two-factor set-up is due (ON_OTP_SETUP);
 *  - "agreement": two sign-up agreements wait (entry action ON_ENTRY_SA);
 *  - "selfenroll": a self-enrolled account (entry action ON_ENTRY_SELF_ENROLL);
 *  - "mmanager": a manager who may change other users' passwords, with a password of its own
 *    (not single sign-on) so it can turn biometric login on.
 */
class LoginRoutes : Routes {

    /** user id → pending entries (key → message), cleared as the user resolves them. */
    val pendingEntries: MutableMap<Int, MutableMap<String, String>> = ConcurrentHashMap()

    /** user id → sign-up agreements still to agree to, first one first. */
    val agreements: MutableMap<Int, MutableList<Map<String, String>>> = ConcurrentHashMap()

    /** user id → entry-action key that bars the user (self-enrolment). */
    val entryBlocks: MutableMap<Int, String> = ConcurrentHashMap()

    /** Users with a password of their own (biometric login can be set up); others sign on only. */
    val passwordUsers: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** Users who may change other users' passwords. */
    val passwordManagers: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** Biometric tokens: fingerprint (the app's per-user unique id) → token and its user. */
    val biometricTokens: MutableMap<String, BiometricToken> = ConcurrentHashMap()

    /** Registered push tokens: installation id (fingerprint) → token, with the user. */
    val deviceTokens: MutableMap<String, DeviceToken> = ConcurrentHashMap()

    /** Web-login tokens issued (for the browser links). */
    val webLoginTokens: MutableList<String> = CopyOnWriteArrayList()

    /** user id → enabled module codes; users not listed get [DEFAULT_MODULES]. */
    val modules: MutableMap<Int, List<String>> = ConcurrentHashMap()

    /** user id → that user's profiles (id, name, activeProfile). */
    val profiles: MutableMap<Int, MutableList<MutableMap<String, Any?>>> = ConcurrentHashMap()

    data class BiometricToken(val token: String, val userId: Int, val expiresAt: Long)

    data class DeviceToken(val token: String, val userId: Int)

    override fun register(router: Router, data: StandInData) {
        current = this
        addUsers(data)

        // --- The sign-on page (outside service). A known user is signed in at once and the browser
        // is sent back to the app's callback link with the auth id; an unknown one gets the page's
        // own refusal.
        router.get("/" + Urls.path("url_sso_login")) { req ->
            val callback = req.param("callback") ?: throw HttpError(400, 5, "callback missing")
            val user = data.findUser(req.param("providerCode"), req.param("loginName"))
                ?: return@get Response.text(SIGN_ON_REFUSED, 401, "text/html; charset=utf-8")
            val session = data.newSession(user)
            Response.redirect(callback + "?authId=" + encode(session.authId))
        }
        router.get("/" + Urls.path("url_sso_login_with_biometric")) { req ->
            val callback = req.param("callback") ?: throw HttpError(400, 5, "callback missing")
            val authId = req.param("authId")
            if (authId == null || data.sessions[authId] == null) {
                return@get Response.text(SIGN_ON_REFUSED, 401, "text/html; charset=utf-8")
            }
            Response.redirect(callback + "?authId=" + encode(authId))
        }
        router.get("/" + Urls.path("url_sso_logout")) { req ->
            data.endSession(req.cookies[Request.AUTH_COOKIE])
            val callback = req.param("callback") ?: throw HttpError(400, 5, "callback missing")
            Response.redirect("$callback?forceLogoutFromMobileApp=true")
        }

        // --- Auth service.
        router.get(Urls.authConfig("url_auth_config_pending_entries")) { req ->
            Response.json(pendingEntries[req.user().id].orEmpty())
        }
        router.get(Urls.plain("url_auth_config_setup")) { req ->
            req.user()
            Response.empty()
        }
        router.post(Urls.plain("url_auth_verify_password")) { req ->
            val user = req.user()
            val password = findString(req.jsonTree(), "password")
            if (password != user.password) {
                throw HttpError(401, 2, "The password is incorrect.")
            }
            Response.empty()
        }
        router.post(Urls.plain("url_auth_config_token_setup")) { req ->
            val user = req.user()
            if (user.id !in passwordUsers) throw HttpError(403, 4, "Biometric login is not available for this account.")
            Response.json(mapOf("token" to issueBiometricToken(user, req.fingerprint())))
        }
        router.post(Urls.plain("url_auth_config_token_refresh")) { req ->
            val user = req.user()
            Response.json(mapOf("token" to issueBiometricToken(user, req.fingerprint())))
        }
        router.post(Urls.plain("url_auth_config_token_remove")) { req ->
            val user = req.user()
            val fingerprint = req.fingerprint()
            if (biometricTokens[fingerprint]?.userId == user.id) biometricTokens.remove(fingerprint)
            Response.json(emptyList<Any>())
        }
        // Biometric sign-in: the stored token and its fingerprint give a new session whose auth id
        // the app then passes to the sign-on page. An unknown or expired token is refused with the
        // codes the app deletes its stored credential on.
        router.post(Urls.auth("url_auth_config_authorization_code")) { req ->
            val fingerprint = req.fingerprint()
            val token = req.param("token")
            val stored = biometricTokens[fingerprint]
            when {
                stored == null || stored.token != token -> throw HttpError(401, -1, "Biometric login is not set up on this device.")
                stored.expiresAt < System.currentTimeMillis() -> throw HttpError(401, 17, "Biometric login has expired.")
            }
            val user = data.users.first { it.id == stored!!.userId }
            Response.json(mapOf("token" to data.newSession(user).authId))
        }
        router.post(Urls.auth("url_web_login_token")) { req ->
            req.user()
            val token = UUID.randomUUID().toString()
            webLoginTokens += token
            Response.json(mapOf("token" to token))
        }
        router.get(Urls.api("url_connect_login_token")) { req ->
            req.user()
            Response.json(mapOf("token" to UUID.randomUUID().toString()))
        }

        // --- Entry actions and sign-up agreements.
        router.get(Urls.api("url_check_entry_actions")) { req ->
            val user = req.user()
            entryBlocks[user.id]?.let { key ->
                throw HttpError(403, 3, "Entry actions pending", generalErrorDetails = mapOf(key to key))
            }
            if (agreements[user.id].orEmpty().isNotEmpty()) {
                throw HttpError(403, 3, "Entry actions pending", generalErrorDetails = mapOf("ON_ENTRY_SA" to "ON_ENTRY_SA"))
            }
            Response.json(emptyMap<String, Any>())
        }
        router.get(Urls.api("url_signup_agreement")) { req ->
            val user = req.user()
            val first = agreements[user.id]?.firstOrNull() ?: throw HttpError(404, 8, "No sign-up agreement pending")
            Response.json(mapOf("sa" to first))
        }
        router.post(Urls.api("url_signup_agreement")) { req ->
            val user = req.user()
            val pending = agreements[user.id] ?: mutableListOf()
            if (req.param("agree")?.toBoolean() == true) {
                if (pending.isNotEmpty()) pending.removeAt(0)
            } else {
                data.endSession(req.session().authId)
                return@post Response.json(mapOf("sa" to null))
            }
            Response.json(mapOf("sa" to pending.firstOrNull()))
        }

        // --- Dashboard.
        router.get(Urls.api("url_enabled_modules")) { req ->
            Response.json(mapOf("modules" to (modules[req.user().id] ?: DEFAULT_MODULES)))
        }
        router.get(Urls.api("url_module_access")) { req ->
            val user = req.user()
            val code = req.pathParam("1")
            if (code !in (modules[user.id] ?: DEFAULT_MODULES)) {
                throw HttpError(403, 4, "Module $code is not enabled", generalErrorDetails = mapOf("error_type" to "module_not_enabled"))
            }
            Response.empty()
        }
        router.get(Urls.api("url_dashboard_counts")) { req ->
            req.user()
            Response.json(mapOf("inbox" to 3, "lbHigh" to 1, "lbMedium" to 2, "lbLow" to 0, "openAlert" to 2))
        }
        router.get(Urls.api("url_profiles")) { req ->
            Response.json(profilesOf(req.user()))
        }
        router.post(Urls.api("url_switch_profile")) { req ->
            val list = profilesOf(req.user())
            val id = req.pathInt("1")
            if (list.none { it["id"] == id }) throw HttpError(404, 8, "Profile $id not found")
            list.forEach { it["activeProfile"] = it["id"] == id }
            Response.empty()
        }
        router.post(Urls.api("url_register_device_token")) { req ->
            val user = req.user()
            val token = req.param("token") ?: throw HttpError(400, 5, "token missing")
            val fingerprint = req.param("fingerprint") ?: throw HttpError(400, 5, "fingerprint missing")
            deviceTokens[fingerprint] = DeviceToken(token, user.id)
            Response.empty()
        }
        router.post(Urls.api("url_unregister_device_token")) { req ->
            req.user()
            deviceTokens.remove(req.pathParam("1"))
            Response.empty()
        }

        // --- SComm's page.
        router.get(Urls.api("url_scomm_config")) { req ->
            req.user()
            Response.json(
                mapOf(
                    "scomminboxurl" to "scomm/inbox",
                    "urlconfig" to listOf(
                        mapOf("path" to "logout", "action" to "1", "match_type" to "starts_with"),
                        mapOf("path" to "scomm/", "action" to "2", "match_type" to "starts_with"),
                    ),
                )
            )
        }
        router.get("/scomm/inbox") { req ->
            val user = req.user()
            Response.text("<html><body><h1>SComm inbox</h1><p>${user.firstName} ${user.lastName}</p></body></html>", 200, "text/html; charset=utf-8")
        }

        // --- Password change (self, or another user by a manager) and the cancelled change.
        router.post(Urls.authConfig("url_update_password")) { req ->
            val me = req.user()
            val target = data.users.firstOrNull { it.id == req.pathInt("1") && it.providerId == me.providerId }
                ?: throw HttpError(404, 8, "User not found")
            val body = req.jsonTree().asJsonObject
            val action = body.get("action")?.asString ?: "update"
            if (action == "cancel") {
                pendingEntries[target.id]?.remove("ON_PASS_EXPIRY_WARNING")
                return@post Response.empty()
            }
            if (target.id != me.id && me.id !in passwordManagers) {
                throw HttpError(403, 4, "Insufficient privilege")
            }
            val fieldErrors = LinkedHashMap<String, String>()
            val newPassword = body.get("newPassword")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            if (target.id == me.id) {
                val current = body.get("currentPassword")?.takeIf { !it.isJsonNull }?.asString
                if (current != me.password) fieldErrors["currentPassword"] = "The current password is incorrect."
            }
            when {
                newPassword.length < 8 -> fieldErrors["newPassword"] = "The password must have at least 8 characters."
                newPassword.none { it.isDigit() } || newPassword.none { it.isLetter() } ->
                    fieldErrors["newPassword"] = "The password must have letters and digits."
                newPassword == target.password -> fieldErrors["newPassword"] = "The new password must differ from the old one."
            }
            if (fieldErrors.isNotEmpty()) {
                return@post Response.json(
                    mapOf("error_code" to 6, "error_msg" to "Validation failed", "fields_error_details" to fieldErrors), 400
                )
            }
            target.password = newPassword
            pendingEntries[target.id]?.let {
                it.remove("ON_PASS_CHANGE")
                it.remove("ON_PASS_EXPIRY_WARNING")
            }
            Response.empty()
        }
    }

    private fun addUsers(data: StandInData) {
        fun add(loginName: String, first: String, last: String, title: String = "Direct Support Professional"): StandInData.User {
            val user = StandInData.User(data.nextId(), 1, "SYD-NY", loginName, "Secret#2024", first, last, title, ssoEnabled = false)
            data.users += user
            passwordUsers += user.id
            return user
        }
        add("pwforce", "Paula", "Force").also { pendingEntries[it.id] = mutableMapOf("ON_PASS_CHANGE" to "Password change required") }
        add("pwexpire", "Pete", "Expire").also { pendingEntries[it.id] = mutableMapOf("ON_PASS_EXPIRY_WARNING" to "Password expires in 3 days") }
        add("otpsetup", "Olga", "Setup").also { pendingEntries[it.id] = mutableMapOf("ON_OTP_SETUP" to "Two-factor set-up required") }
        add("agreement", "Ada", "Green").also {
            agreements[it.id] = mutableListOf(
                mapOf("title" to "Terms of Use", "details" to "<p>Use the app only for the care of your clients.</p>"),
                mapOf("title" to "Privacy Notice", "details" to "<p>Client data stays on the provider's servers.</p>"),
            )
        }
        add("selfenroll", "Sid", "Enroll").also { entryBlocks[it.id] = "ON_ENTRY_SELF_ENROLL" }
        add("mmanager", "Mia", "Manager", "House Manager").also { passwordManagers += it.id }
    }

    private fun profilesOf(user: StandInData.User): MutableList<MutableMap<String, Any?>> =
        profiles.getOrPut(user.id) {
            mutableListOf(
                mutableMapOf("id" to 1, "name" to "Maple Street Residence", "activeProfile" to true),
                mutableMapOf("id" to 2, "name" to "Day Habilitation North", "activeProfile" to false),
            )
        }

    private fun issueBiometricToken(user: StandInData.User, fingerprint: String): String {
        val expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS
        val token = jwt(user, expiresAt / 1000)
        biometricTokens[fingerprint] = BiometricToken(token, user.id, expiresAt)
        return token
    }

    private fun Request.fingerprint(): String = param("fingerprint") ?: throw HttpError(400, 5, "fingerprint missing")

    companion object {
        /** The routes of the stand-in started last (tests read what the app sent). */
        @Volatile
        var current: LoginRoutes? = null
            private set

        val DEFAULT_MODULES = listOf(
            "t-log", "isp-data", "mar", "scheduling", "timesheet", "scomm", "time-tracking", "video-library", "pfin",
            "password-reset", "biometric-login", "push-notif", "connect",
        )

        const val TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000

        private const val SIGN_ON_REFUSED =
            "<html><body><h1>Sign on</h1><p>The login name or provider code is not known.</p></body></html>"

        private fun encode(value: String) = URLEncoder.encode(value, StandardCharsets.UTF_8)

        /** An unsigned JWT with the claims the app reads (exp in seconds). */
        fun jwt(user: StandInData.User, expSeconds: Long): String {
            val enc = Base64.getUrlEncoder().withoutPadding()
            val header = enc.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
            val payload = enc.encodeToString(
                """{"sub":"${user.loginName}","provider":"${user.providerCode}","exp":$expSeconds}""".toByteArray()
            )
            return "$header.$payload."
        }

        /** The first string value named [name] anywhere in [element] (the app wraps some bodies). */
        fun findString(element: com.google.gson.JsonElement?, name: String): String? {
            if (element == null || element.isJsonNull) return null
            if (element.isJsonObject) {
                val obj = element.asJsonObject
                obj.get(name)?.takeIf { it.isJsonPrimitive }?.let { return it.asString }
                for ((_, v) in obj.entrySet()) findString(v, name)?.let { return it }
            } else if (element.isJsonArray) {
                for (v in element.asJsonArray) findString(v, name)?.let { return it }
            }
            return null
        }
    }
}
