/*
 * Makes Dagger supply ViewModelFactory wherever a ViewModelProvider.Factory is injected.
 */
package net.sydelor.app.common.di

import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module

import net.sydelor.app.common.viewmodel.ViewModelFactory

@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindsViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
