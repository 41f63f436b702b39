/*
 * Declares an activity-scoped Dagger subcomponent that combines DashboardDiModule and
 * ViewModelFactoryModule and fills a DashboardActivity's injected members.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.BindsInstance;
import dagger.Subcomponent;

import net.sydelor.app.common.di.ActivityScope;
import net.sydelor.app.common.di.ViewModelFactoryModule;
import net.sydelor.app.main.dashboard.DashboardActivity;

@ActivityScope
@Subcomponent(
    modules = {
        DashboardDiModule.class,
        ViewModelFactoryModule.class
    }
)
public interface DashboardSubcomponent {
    void inject(DashboardActivity dashboardActivity);

    @Subcomponent.Factory
    interface Factory {
        DashboardSubcomponent create(@BindsInstance DashboardActivity activity);
    }
}
