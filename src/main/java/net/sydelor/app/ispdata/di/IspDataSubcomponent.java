/*
 * Defines the injection graph for the ISP data screens. It combines IspDataDiModule and
 * ViewModelFactoryModule under IspDataScope, so everything injected through one instance of this
 * subcomponent shares a single IspDataService. Each screen calls the inject overload for its own
 * type to fill its injected fields. Separate instances made through Factory.create each build
 * their own scoped service.
 */
package net.sydelor.app.ispdata.di;

import dagger.Subcomponent;

import net.sydelor.app.common.di.ViewModelFactoryModule;
import net.sydelor.app.ispdata.activity.IspAcknowledgeDetailsActivity;
import net.sydelor.app.ispdata.activity.IspAcknowledgementActivity;
import net.sydelor.app.ispdata.activity.IspDataCollectionActivity;
import net.sydelor.app.ispdata.activity.IspDataDetailsActivity;
import net.sydelor.app.ispdata.activity.IspDataGeoLocationActivity;
import net.sydelor.app.ispdata.activity.IspDataListActivity;
import net.sydelor.app.ispdata.activity.IspDataSignatureActivity;
import net.sydelor.app.ispdata.activity.IspProgramDetailsActivity;
import net.sydelor.app.ispdata.activity.IspProgramDetailsBaseActivity;
import net.sydelor.app.ispdata.activity.IspProgramListActivity;
import net.sydelor.app.ispdata.activity.TaskScoresListActivity;
import net.sydelor.app.ispdata.fragment.IspDataGeoLocationFragment;

/**
 * Dagger subcomponent for providing ISP data dependencies under the same scope.
 *
 */
@IspDataScope
@Subcomponent(modules = {
        IspDataDiModule.class,
        ViewModelFactoryModule.class
})
public interface IspDataSubcomponent {
    void inject(IspProgramListActivity activity);

    void inject(IspProgramDetailsActivity activity);

    // The overload is chosen by static type. An activity passed here as
    // IspProgramDetailsBaseActivity gets only the members declared on that class and its
    // supertypes.
    void inject(IspProgramDetailsBaseActivity activity);

    void inject(IspDataListActivity activity);

    void inject(IspAcknowledgementActivity activity);

    void inject(IspAcknowledgeDetailsActivity activity);

    void inject(IspDataDetailsActivity activity);

    void inject(IspDataCollectionActivity activity);

    void inject(IspDataGeoLocationActivity activity);

    void inject(IspDataSignatureActivity activity);

    // The geo-location fragment is injected through the same scope as the activities, so it shares
    // their service instance.
    void inject(IspDataGeoLocationFragment fragment);

    void inject(TaskScoresListActivity activity);

    // create takes no arguments, so every binding must come from the listed modules or from the
    // parent component.
    @Subcomponent.Factory
    interface Factory {
        IspDataSubcomponent create();
    }
}
