/*
 * Adds SettingsViewModel to the Dagger map of ViewModels keyed by class, so a factory that reads
 * that map can create it with its injected constructor.
 */
package net.sydelor.app.settings.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import net.sydelor.app.common.viewmodel.ViewModelKey
import net.sydelor.app.settings.fragment.SettingsViewModel

@Module
abstract class SettingsDiModule {
    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun settingsViewModel(viewModel: SettingsViewModel): ViewModel
}
