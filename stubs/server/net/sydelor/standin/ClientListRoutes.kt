package net.sydelor.standin

/**
 * The client list and the user pickers: clients by module (time tracking, personal finance), and
 * the users who may act for one client. The video library's client lists are in VideoLibraryRoutes.
 */
class ClientListRoutes : Routes {

    /** client id → ids of the users who support that client; clients not listed: every user. */
    private val supporters = mapOf(101 to listOf(1, 2), 102 to listOf(1), 103 to listOf(2, 3))

    override fun register(router: Router, data: StandInData) {
        // api/v2 serves the module lists; api/v1 the personal-finance list (moduleName=pfin).
        val clients: Handler = { req ->
            req.user()
            val module = req.param("moduleName")
            val list = when (module) {
                null, "time-tracking", "pfin" -> data.clients
                else -> throw HttpError(400, 5, "unknown module $module")
            }
            // The personal-finance list carries each client's formId, which a new transaction is drafted for.
            Response.json(list.map { if (module == "pfin") it.toJson() + ("formId" to "CL-${it.id}") else it.toJson() })
        }
        router.get(Urls.apiV2("url_clients"), handler = clients)
        router.get(Urls.api("url_clients"), handler = clients)

        router.get(Urls.api("url_users_by_client")) { req ->
            val me = req.user()
            val clientId = req.pathInt("1")
            if (data.clients.none { it.id == clientId }) throw HttpError(404, 8, "Client $clientId not found")
            val ids = supporters[clientId]
            Response.json(
                data.users.filter { it.providerId == me.providerId && (ids == null || it.id in ids) }.map { it.toLogin() }
            )
        }
    }
}
