/*
 * Dagger module that builds preference helpers from the application context and assembles
 * UserContext from a SharedPrefsUtils and the ObjectMapper the graph supplies.
 */
package net.sydelor.core.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext

@Module
class PreferenceDiModule {
    /**
     * Unscoped, so Dagger runs this for every injection and each consumer gets its own
     * SharedPrefsUtils over the application context.
     */
    @Provides
    fun providesSharedPrefsUtils(@ApplicationContext context: Context): SharedPrefsUtils =
        SharedPrefsUtils(context)

    @Provides
    fun providesUserContext(
        sharedPrefsUtils: SharedPrefsUtils,
        objectMapper: ObjectMapper
    ): UserContext = UserContext(sharedPrefsUtils, objectMapper)

    @Provides
    fun providesSettingsPref(@ApplicationContext context: Context) = SettingsPrefUtils(context)
}
