/*
 * Builds a Coil ImageRequest that loads one client's image.
 */
package net.sydelor.clientlist.data.model

import android.content.Context
import coil.request.ImageRequest
import net.sydelor.clientlist.R
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.helper.UrlResolver

object ClientImageModel {

    fun getClientImageModel(context: Context, clientId: Int): ImageRequest {
        // The client ID goes to UrlResolver together with the url_client_image resource to form
        // the address the request loads.
        val url = UrlResolver.resolve(R.string.url_client_image, clientId)
        return ThHttpClient.buildImageRequest(context, url)
    }
}
