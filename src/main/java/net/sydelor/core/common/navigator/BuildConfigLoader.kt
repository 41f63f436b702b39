/*
 * Reads named static fields of the BuildConfig class, which it finds by name at runtime, and
 * exposes the version name and geocoding key as lazily cached strings. It also matches build-type
 * names exactly and case-sensitively.
 */
package net.sydelor.core.common.navigator

object BuildConfigLoader {
    const val BASE_APPLICATION_ID = "net.sydelor.app"
    private const val APP_BUILD_CONFIG = "net.sydelor.app.BuildConfig"

    val versionName: String by lazy { loadBuildConfigValue("VERSION_NAME") }
    val geocodingApiKey: String by lazy { loadBuildConfigValue("GEOCODING_API_KEY") }

    private fun loadBuildConfigValue(fieldName: String): String =
        getBuildConfigValue(fieldName) as? String ?: ""

    /**
     * Any failure, such as a missing class or field, is printed and yields null;
     * loadBuildConfigValue then turns a null or non-String result into an empty string.
     */
    fun getBuildConfigValue(fieldName: String): Any? =
        try {
            Class.forName(APP_BUILD_CONFIG).getDeclaredField(fieldName).apply {
                isAccessible = true
            }.get(null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    fun isSecureRelease(buildType: String) = buildType == "release"
    fun isSecureCanadaRelease(buildType: String) = buildType == "canadaRelease"
    fun isSecureGlobalRelease(buildType: String) = buildType == "globalRelease"
    fun isPPS(buildType: String) = buildType == "pps"
}
