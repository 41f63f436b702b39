/*
 * Describes one client-list endpoint as a URL string resource, request parameters and an
 * API-version flag.
 */
package net.sydelor.clientlist.data.model

import net.sydelor.core.network.core.RequestParams

data class ClientURLInfo(
    val urlResId: Int,
    val params: RequestParams = RequestParams(),
    val resolveWithApiVersion2: Boolean = true,
)
