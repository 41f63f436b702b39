package net.sydelor.app.linkmodules

/**
 * The Connect link of the dashboard: no screen of its own, it opens the Connect app. The link is
 * shown only when the enabled modules contain [code].
 */
object SydelorConnectLinkModule {
    val code: String = "connect"
}
