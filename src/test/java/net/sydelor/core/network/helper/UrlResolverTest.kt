/*
 * Checks how UrlResolver maps a provider code to a base URL, saves it under base_url and reads it
 * back when initialised again. The first test initialises twice, as after a restart. The second
 * test shows that ACME-CAN resolves to the first base URL through isBaseUrlResolved.
 * setBaseUrlBasedOnProviderCodeSuffixLength then switches on CAN and refuses ABCD.
 */
package net.sydelor.core.network.helper

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import net.sydelor.core.network.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlResolverTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun savedBaseUrl(): String? =
        app.getSharedPreferences(UrlResolver.PREFERENCES_KEY, Context.MODE_PRIVATE).getString("base_url", null)

    @Test
    fun providerCodeSavesBaseUrlThatResolvesPathsAfterRestart() {
        UrlResolver.setInitialBaseUrlAndAppContext(app)
        assertTrue(UrlResolver.isBaseUrlResolved("MOBILE-TH"))
        assertEquals("https://mobile.usa-services.example/", savedBaseUrl())

        // This second initialisation has to take the saved base URL, because resolveAuthApi builds
        // its path on it.
        UrlResolver.setInitialBaseUrlAndAppContext(app)
        assertEquals(
            "https://mobile.usa-services.example/auth/api/v1/session/refresh",
            UrlResolver.resolveAuthApi(R.string.url_session_refresh)
        )
    }

    @Test
    fun releaseBuildPinsTheSecureRegionAndCodeWithoutSeparatorIsNotResolvedFirst() {
        UrlResolver.setInitialBaseUrlAndAppContext(app)
        assertTrue(UrlResolver.isBaseUrlResolved("ACME-CAN"))
        assertEquals("https://secure.usa-services.example/", UrlResolver.getBaseUrl())
        assertTrue(UrlResolver.setBaseUrlBasedOnProviderCodeSuffixLength("CAN"))
        assertEquals("https://secure.canada-services.example/", savedBaseUrl())
        // A four-letter code returns false and leaves the base URL as it was.
        assertFalse(UrlResolver.setBaseUrlBasedOnProviderCodeSuffixLength("ABCD"))
        assertEquals("https://secure.canada-services.example/", UrlResolver.getBaseUrl())
    }
}
