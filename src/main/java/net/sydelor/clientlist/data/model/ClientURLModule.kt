/*
 * Names the modules whose client list differs; no constant sets clientURLInfo, so each holds null.
 */
package net.sydelor.clientlist.data.model

enum class ClientURLModule(val clientURLInfo: ClientURLInfo? = null) {
    ALL,
    TIME_TRACKING,
    VIDEO_LIBRARY,
    VIDEO_LIBRARY_UPDATE,
    VIDEO_LIBRARY_SEARCH,
    P_FIN,
}
