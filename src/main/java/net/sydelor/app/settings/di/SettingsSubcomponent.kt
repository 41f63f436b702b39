/*
 * Dagger subcomponent for settings that combines the settings view-model binding with the
 * view-model factory module. Its factory takes no arguments, and it injects the settings activity
 * and fragment.
 */
package net.sydelor.app.settings.di

import dagger.Subcomponent
import net.sydelor.app.common.di.ViewModelFactoryModule
import net.sydelor.app.settings.activity.SettingsActivity
import net.sydelor.app.settings.fragment.SettingsFragment

@SettingsScope
@Subcomponent(modules = [SettingsDiModule::class, ViewModelFactoryModule::class])
interface SettingsSubcomponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(): SettingsSubcomponent
    }

    fun inject(settingsActivity: SettingsActivity)

    fun inject(settingsFragment: SettingsFragment)
}
