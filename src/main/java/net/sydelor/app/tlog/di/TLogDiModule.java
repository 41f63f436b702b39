/*
 * Tells Dagger how to build TLogService from an HttpClient, once per TLogScope component.
 */
package net.sydelor.app.tlog.di;

import dagger.Module;
import dagger.Provides;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.tlog.service.TLogService;

@Module
public class TLogDiModule {

    @Provides
    @TLogScope
    static TLogService providesTLogService(HttpClient httpClient) {
        return new TLogService(httpClient);
    }
}
