package net.sydelor.app.util.customtabs

import androidx.browser.customtabs.CustomTabsClient

/**
 * Notified when the Custom Tabs service binds or drops. CustomTabActivityHelper implements it to
 * track the current client.
 */
interface ServiceConnectionCallback {
  /**
   * Called when the service is connected.
   *
   * @param client a CustomTabsClient
   */
  fun onServiceConnected(client: CustomTabsClient)

  /**
   * Called when the service is disconnected.
   */
  fun onServiceDisconnected()
}
