/*
 * Maps each ClientURLModule to the ClientURLInfo that selects its client-list endpoint, building a
 * fresh value on every call except for the shared ALL_CLIENTS.
 */
@file:JvmName("ClientURLModuleKt")

package net.sydelor.clientlist.data.model

import net.sydelor.clientlist.R
import net.sydelor.core.network.core.RequestParams

/**
 * Created on first access and then reused, so every ALL lookup returns the same instance.
 */
val ALL_CLIENTS by lazy { ClientURLInfo(R.string.url_clients) }


/**
 * existingClientId is read only by VIDEO_LIBRARY_UPDATE, where a null throws NullPointerException;
 * every other module ignores it.
 */
fun ClientURLModule.resolve(existingClientId: Int? = null): ClientURLInfo {
    return when (this) {
        // ALL returns its own clientURLInfo, which is null for every constant, so it always ends
        // at ALL_CLIENTS.
        ClientURLModule.ALL -> this.clientURLInfo
        ClientURLModule.TIME_TRACKING -> ClientURLInfo(
            R.string.url_clients,
            RequestParams()
                .put("moduleName", "time-tracking")
                .put("create", true)
        )
        ClientURLModule.VIDEO_LIBRARY -> ClientURLInfo(R.string.url_clients_video_library)
        ClientURLModule.VIDEO_LIBRARY_UPDATE -> ClientURLInfo(
            R.string.url_clients_video_library,
            RequestParams().put("existingClientId",
                existingClientId ?: throw NullPointerException(
                    "existingClientId cannot be null"
                ))
        )
        ClientURLModule.VIDEO_LIBRARY_SEARCH -> ClientURLInfo(R.string.url_clients_video_search)
        // P_FIN is the only module that passes false for resolveWithApiVersion2; all others keep
        // the default true.
        ClientURLModule.P_FIN -> ClientURLInfo(
            R.string.url_clients,
            RequestParams().put("moduleName", "pfin"),
            false
        )
    } ?: ALL_CLIENTS // modules without their own info fall back to the full client list
}
