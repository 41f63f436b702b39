/*
 * A singleton whose injected constructor makes Dagger build LogoutHelper, ClientImageStore,
 * OfflineUtils and DeviceUtils. init only logs a message, so creating the helper is what has the
 * effect.
 */
package net.sydelor.app.common.di;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.util.DeviceUtils;
import net.sydelor.core.analytics.Logger;

@Singleton
public class StaticInjectionHelper {

    private static final Logger log = Logger.getLogger(StaticInjectionHelper.class);

    // Requesting these dependencies makes Dagger create them.
    @Inject
    StaticInjectionHelper(LogoutHelper logoutHelper, ClientImageStore clientImageStore, OfflineUtils offlineUtils, DeviceUtils deviceUtils) {
    }

    public void init() {
        log.info("static fields initialized successfully");
    }
}
