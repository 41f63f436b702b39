/*
 * Dagger bindings for the login subcomponent: LoginVM is put into the ViewModel map, and one
 * LoginService is built per LoginSubComponent from the Context and HttpClient.
 */
package net.sydelor.app.main.login.di

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import net.sydelor.app.common.network.HttpClient
import net.sydelor.app.common.viewmodel.ViewModelKey
import net.sydelor.app.main.login.Service.LoginService
import net.sydelor.app.main.login.activity.LoginVM

@Module
abstract class LoginDiModule {
    /**
     * Puts LoginVM into the ViewModel map under its class, so the factory can build it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginVM::class)
    abstract fun loginVM(viewModel: LoginVM): ViewModel

    companion object {
        @JvmStatic
        @Provides
        @LoginScope
        fun providesLoginService(context: Context, httpClient: HttpClient): LoginService =
            LoginService(context, httpClient)
    }
}
