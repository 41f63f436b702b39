/*
 * Tells the offline graph how to build OfflineService and ScheduleService, each around the
 * injected HttpClient; @OfflineScope makes each one shared within a single OfflineSubcomponent
 * instance.
 */
package net.sydelor.app.offline.di;

import dagger.Provides;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.offline.service.OfflineService;
import net.sydelor.app.scheduling.service.ScheduleService;

@dagger.Module
public class OfflineDiModule {

    @Provides
    @OfflineScope
    static OfflineService providesOfflineService(HttpClient httpClient) {
        return new OfflineService(httpClient);
    }

    @Provides
    @OfflineScope
    static ScheduleService providesScheduleService(HttpClient httpClient) {
        return new ScheduleService(httpClient);
    }
}
