/*
 * Fills the injectable fields of an AbstractIspDataActivity from four providers kept since
 * construction. injectMembers first sets the three fields declared higher up the class chain
 * through SydelorSessionActivity_MembersInjector, then sets ispDataService itself. Each provider
 * is asked for one value per injectMembers call. Instances come only from create, because the
 * constructor is private.
 */
package net.sydelor.app.ispdata.activity.common;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.util.PermissionHandler;

public final class AbstractIspDataActivity_MembersInjector implements MembersInjector<AbstractIspDataActivity> {
    private final Provider<CommonActivityActions> commonActivityActionsProvider;
    private final Provider<LocationService> locationServiceProvider;
    private final Provider<PermissionHandler> permissionHandlerProvider;
    private final Provider<IspDataService> ispDataServiceProvider;

    private AbstractIspDataActivity_MembersInjector(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<IspDataService> ispDataServiceProvider) {
        this.commonActivityActionsProvider = commonActivityActionsProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.permissionHandlerProvider = permissionHandlerProvider;
        this.ispDataServiceProvider = ispDataServiceProvider;
    }

    @Override
    public void injectMembers(AbstractIspDataActivity instance) {
        // The inherited fields are set through the parent's own static inject methods, so their
        // assignment is written in one place and reused here.
        SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
        SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
        SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
        injectIspDataService(instance, ispDataServiceProvider.get());
    }

    public static MembersInjector<AbstractIspDataActivity> create(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<IspDataService> ispDataServiceProvider) {
        return new AbstractIspDataActivity_MembersInjector(
            commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, ispDataServiceProvider);
    }

    /**
     * Static, so the field can be set without an injector instance; it writes the protected field
     * directly, which works because this class is in the activity's package.
     */
    public static void injectIspDataService(AbstractIspDataActivity instance, IspDataService ispDataService) {
        instance.ispDataService = ispDataService;
    }
}
