package net.sydelor.standin

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The stand-in's shared in-memory data: the provider's users, the signed-in sessions (AUTH cookie),
 * programs and clients. A reset (see [StandInServer.reset]) builds it anew. A part keeps data only its
 * own routes use in its `<Part>Routes` object (which the reset builds anew too).
 */
class StandInData {

    /** A user of the provider; `toLogin()` is the app's `Login` JSON (core/model/Login). */
    data class User(
        val id: Int,
        val providerId: Int,
        val providerCode: String,
        val loginName: String,
        @Volatile var password: String,
        val firstName: String,
        val lastName: String,
        val title: String = "Direct Support Professional",
        val tz: String = "America/New_York",
        val roles: Set<String> = emptySet(),
        val ssoEnabled: Boolean = true,
    ) {
        fun toLogin(): Map<String, Any?> = linkedMapOf(
            "id" to id, "providerId" to providerId, "loginName" to loginName, "title" to title,
            "firstName" to firstName, "lastName" to lastName,
            "userInitial" to "${firstName.take(1)}${lastName.take(1)}", "tz" to tz,
            "providerCode" to providerCode, "resetPassword" to false, "selfEnroll" to false, "ssoEnabled" to ssoEnabled,
        )
    }

    class Session(val authId: String, val user: User) {
        @Volatile var lastRefresh: Long = System.currentTimeMillis()
    }

    data class Program(val id: Int, val name: String, val siteName: String)

    data class Client(
        val id: Int, val programId: Int, val firstName: String, val lastName: String, val idNumber: String,
    ) {
        fun toJson(): Map<String, Any?> = linkedMapOf(
            "id" to id, "idNumber" to idNumber, "firstName" to firstName, "lastName" to lastName,
            "name" to "$lastName, $firstName",
        )
    }

    private val ids = AtomicInteger(1000)

    /** A new id for a record the stand-in creates. */
    fun nextId(): Int = ids.incrementAndGet()

    val users: MutableList<User> = CopyOnWriteArrayList(
        listOf(
            User(1, 1, "SYD-NY", "jdoe", "Secret#2024", "Jane", "Doe", roles = setOf("mar", "isp")),
            User(2, 1, "SYD-NY", "rroe", "Secret#2024", "Richard", "Roe", title = "Nurse", roles = setOf("mar")),
            User(3, 1, "SYD-NY", "asmith", "Secret#2024", "Alex", "Smith", title = "House Manager", roles = setOf("pfin")),
        )
    )

    val programs: MutableList<Program> = CopyOnWriteArrayList(
        listOf(
            Program(11, "Maple Street Residence", "Maple Street"),
            Program(12, "Day Habilitation North", "North Center"),
            Program(13, "Community Supports", "Main Office"),
        )
    )

    val clients: MutableList<Client> = CopyOnWriteArrayList(
        listOf(
            Client(101, 11, "Tom", "Baker", "C-0101"),
            Client(102, 11, "Ana", "Lopez", "C-0102"),
            Client(103, 12, "Sam", "Wilson", "C-0103"),
            Client(104, 13, "Eve", "Adams", "C-0104"),
        )
    )

    /** authId (the AUTH cookie's value) → session. */
    val sessions: MutableMap<String, Session> = ConcurrentHashMap()

    fun findUser(providerCode: String?, loginName: String?): User? = users.firstOrNull {
        it.loginName.equals(loginName, ignoreCase = true) && it.providerCode.equals(providerCode, ignoreCase = true)
    }

    /** Signs [user] in: a new session whose auth id is the AUTH cookie value. */
    fun newSession(user: User): Session {
        val bytes = ByteArray(18).also { random.nextBytes(it) }
        val authId = bytes.joinToString("") { "%02x".format(it) }
        return Session(authId, user).also { sessions[authId] = it }
    }

    fun endSession(authId: String?) {
        if (authId != null) sessions.remove(authId)
    }

    companion object {
        private val random = SecureRandom()
    }
}
