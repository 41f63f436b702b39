/*
 * Dagger members injector for SCommWebModuleActivity. It keeps one provider per injected field,
 * and injectMembers takes a value from each provider and assigns it. The three fields declared on
 * the session base class are set through SydelorSessionActivity_MembersInjector's static helpers,
 * and scommService is then written directly. Instances come only from create, because the
 * constructor is private.
 */
package net.sydelor.app.scomm.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.scomm.service.SCommService;
import net.sydelor.app.util.PermissionHandler;

@SuppressWarnings("unchecked")
public final class SCommWebModuleActivity_MembersInjector implements MembersInjector<SCommWebModuleActivity> {
    private final Provider<CommonActivityActions> commonActivityActionsProvider;

    private final Provider<LocationService> locationServiceProvider;

    private final Provider<PermissionHandler> permissionHandlerProvider;

    private final Provider<SCommService> scommServiceProvider;

    private SCommWebModuleActivity_MembersInjector(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<SCommService> scommServiceProvider) {
        this.commonActivityActionsProvider = commonActivityActionsProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.permissionHandlerProvider = permissionHandlerProvider;
        this.scommServiceProvider = scommServiceProvider;
    }

    @Override
    public void injectMembers(SCommWebModuleActivity instance) {
        // Base-class fields are filled before the subclass's own field. get() is called on every
        // injection, so the provider decides whether an instance is new or shared.
        SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
        SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
        SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
        injectScommService(instance, scommServiceProvider.get());
    }

    public static MembersInjector<SCommWebModuleActivity> create(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider, Provider<SCommService> scommServiceProvider) {
        return new SCommWebModuleActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, scommServiceProvider);
    }

    /**
     * The field write compiles because scommService is package-private and this class is in the
     * same package as the activity.
     */
    public static void injectScommService(SCommWebModuleActivity instance, SCommService scommService) {
        instance.scommService = scommService;
    }
}
