/*
 * Dagger module that builds SCommService from the shared HttpClient. Because of ActivityScope, one
 * instance is kept per scoped component.
 */
package net.sydelor.app.scomm.di;

import dagger.Provides;

import net.sydelor.app.common.di.ActivityScope;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.scomm.service.SCommService;

/**
 * scomm module
 */
@dagger.Module
public class SCommDiModule {

    @ActivityScope
    @Provides
    static SCommService providesScommService(HttpClient httpClient) {
        return new SCommService(httpClient);
    }
}
