/*
 * Fills BaseFilterableFragment's two public injected fields from the providers. injectMembers
 * takes one value from each provider on every call and writes it straight into the fragment. The
 * constructor is private, so instances come only from create. The static inject methods let a
 * caller set either field without an injector.
 */
package net.sydelor.app.scheduling.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.core.preferences.UserContext;

public final class BaseFilterableFragment_MembersInjector implements MembersInjector<BaseFilterableFragment> {
    private final Provider<UserContext> userContextProvider;
    private final Provider<ScheduleService> mScheduleServiceProvider;

    private BaseFilterableFragment_MembersInjector(Provider<UserContext> userContextProvider, Provider<ScheduleService> mScheduleServiceProvider) {
        this.userContextProvider = userContextProvider;
        this.mScheduleServiceProvider = mScheduleServiceProvider;
    }

    @Override
    public void injectMembers(BaseFilterableFragment instance) {
        // get() is called on each injection, so whether fragments share instances depends on how
        // each provider is scoped.
        injectUserContext(instance, userContextProvider.get());
        injectMScheduleService(instance, mScheduleServiceProvider.get());
    }

    public static MembersInjector<BaseFilterableFragment> create(Provider<UserContext> userContextProvider, Provider<ScheduleService> mScheduleServiceProvider) {
        return new BaseFilterableFragment_MembersInjector(userContextProvider, mScheduleServiceProvider);
    }

    /**
     * Plain field writes, which only work because the fragment declares these fields public.
     */
    public static void injectUserContext(BaseFilterableFragment instance, UserContext userContext) {
        instance.userContext = userContext;
    }

    public static void injectMScheduleService(BaseFilterableFragment instance, ScheduleService mScheduleService) {
        instance.mScheduleService = mScheduleService;
    }
}
