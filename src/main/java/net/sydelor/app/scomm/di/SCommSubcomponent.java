/*
 * Activity-scoped Dagger subcomponent that joins SCommDiModule and ViewModelFactoryModule. The
 * activity gets a new instance through Factory.create and calls inject to fill its fields.
 */
package net.sydelor.app.scomm.di;

import dagger.Subcomponent;

import net.sydelor.app.common.di.ActivityScope;
import net.sydelor.app.common.di.ViewModelFactoryModule;
import net.sydelor.app.scomm.activity.SCommWebModuleActivity;

/**
 * SCommSubcomponent
 */
@Subcomponent(modules = {
        SCommDiModule.class,
        ViewModelFactoryModule.class}
)
@ActivityScope
public interface SCommSubcomponent {

    void inject(SCommWebModuleActivity activity);

    @Subcomponent.Factory
    interface Factory {
        SCommSubcomponent create();
    }
}
