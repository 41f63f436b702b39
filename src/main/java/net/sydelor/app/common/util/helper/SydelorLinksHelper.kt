package net.sydelor.app.common.util.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import net.sydelor.core.network.helper.UrlResolver

/**
 * The web links the app shows (help, about, privacy policy, terms): read from the asset
 * `sydelor_links.json` when the app ships one, else the defaults below. A link without a scheme is a
 * path on the current base URL.
 */
object SydelorLinksHelper {

    private const val LINKS_ASSET = "sydelor_links.json"

    data class SydelorLinks(
        val help: String = "help/mobile",
        val about: String = "https://www.usa-services.example/about",
        val privacyPolicy: String = "https://www.usa-services.example/privacy-policy",
        val termsAndCondition: String = "https://www.usa-services.example/terms-and-conditions",
    )

    @JvmStatic
    fun parseSydelorLinksAsset(context: Context): SydelorLinks =
        try {
            context.assets.open(LINKS_ASSET).bufferedReader().use { reader ->
                Gson().fromJson(reader, SydelorLinks::class.java) ?: SydelorLinks()
            }
        } catch (e: IOException) {
            SydelorLinks()
        } catch (e: JsonParseException) {
            SydelorLinks()
        }

    @JvmStatic
    fun getLink(link: String): String =
        if (link.startsWith("http://") || link.startsWith("https://")) link
        else UrlResolver.getBaseUrl() + link.removePrefix("/")
}
