/*
 * Child dependency graph for the offline screens, combining OfflineDiModule with the view model
 * factory module under @OfflineScope, so scoped bindings last as long as one created subcomponent.
 * The Factory's create takes no arguments. Each inject method fills the injectable fields of one
 * of the four offline activities and fragments.
 */
package net.sydelor.app.offline.di;

import dagger.Subcomponent;

import net.sydelor.app.common.di.ViewModelFactoryModule;
import net.sydelor.app.offline.activity.OfflineAgendaListActivity;
import net.sydelor.app.offline.activity.OfflineConfigurationActivity;
import net.sydelor.app.offline.fragment.OfflineAgendaListFragment;
import net.sydelor.app.offline.fragment.OfflineConfigurationFragment;

@OfflineScope
@Subcomponent(modules = {OfflineDiModule.class, ViewModelFactoryModule.class})
public interface OfflineSubcomponent {

    void inject(OfflineAgendaListFragment offlineAgendaListFragment);

    void inject(OfflineConfigurationFragment offlineConfigurationFragment);

    void inject(OfflineAgendaListActivity offlineAgendaListActivity);

    void inject(OfflineConfigurationActivity offlineConfigurationActivity);

    @Subcomponent.Factory
    interface Factory {
        OfflineSubcomponent create();
    }
}
