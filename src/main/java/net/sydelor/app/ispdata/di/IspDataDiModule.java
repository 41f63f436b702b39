/*
 * Builds IspDataService for the ISP data scope, giving each new service the supplied HttpClient
 * and reusing it within one scoped component instance.
 */
package net.sydelor.app.ispdata.di;

import dagger.Provides;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.ispdata.service.IspDataService;

/**
 * Dagger module for providing ISP Data related dependencies.
 *
 */
@dagger.Module
public class IspDataDiModule {
    @Provides
    @IspDataScope
    static IspDataService providesIspDataService(HttpClient httpClient) {
        return new IspDataService(httpClient);
    }

}
