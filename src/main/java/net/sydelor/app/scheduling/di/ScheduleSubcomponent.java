/*
 * Declares the Dagger subcomponent that injects the scheduling screens. It installs
 * ScheduleDiModule and ViewModelFactoryModule, is marked @ScheduleScope, and is built through its
 * Factory. Callers create one instance and call the matching inject overload from each activity or
 * fragment. Scoped objects are therefore shared only among screens injected by the same instance.
 */
package net.sydelor.app.scheduling.di;

import dagger.Subcomponent;

import net.sydelor.app.common.di.ViewModelFactoryModule;
import net.sydelor.app.scheduling.activity.AgendaDetailsActivity;
import net.sydelor.app.scheduling.activity.AgendaListActivity;
import net.sydelor.app.scheduling.activity.AgendaRecordActivity;
import net.sydelor.app.scheduling.activity.ScheduleAudioRecordActivity;
import net.sydelor.app.scheduling.activity.ScheduleLocationActivity;
import net.sydelor.app.scheduling.activity.ScheduleSelfCheckInActivity;
import net.sydelor.app.scheduling.activity.ScheduleSignatureActivity;
import net.sydelor.app.scheduling.activity.optionselector.ScheduleOptionSelectorActivity;
import net.sydelor.app.scheduling.activity.scheduletask.ScheduleTaskActivity;
import net.sydelor.app.scheduling.activity.selfscheduling.AddressAndLocationActivity;
import net.sydelor.app.scheduling.activity.selfscheduling.LocationPickerActivity;
import net.sydelor.app.scheduling.activity.selfscheduling.SelfSchedulingActivity;
import net.sydelor.app.scheduling.fragment.BaseFilterableFragment;
import net.sydelor.app.scheduling.fragment.BaseScheduleLocationFragment;

@ScheduleScope
@Subcomponent(modules = {ScheduleDiModule.class, ViewModelFactoryModule.class})
public interface ScheduleSubcomponent {

  @Subcomponent.Factory
  interface Factory {
    /**
     * Takes no arguments, so everything the subcomponent needs comes from its modules or the
     * parent component, and each call opens a fresh scope.
     */
    ScheduleSubcomponent create();
  }

  void inject(AgendaDetailsActivity activity);

  void inject(AgendaListActivity activity);

  void inject(AgendaRecordActivity activity);

  void inject(ScheduleAudioRecordActivity activity);

  void inject(ScheduleLocationActivity activity);

  void inject(ScheduleSelfCheckInActivity activity);

  void inject(ScheduleSignatureActivity activity);

  void inject(ScheduleOptionSelectorActivity activity);

  void inject(ScheduleTaskActivity activity);

  void inject(AddressAndLocationActivity activity);

  void inject(LocationPickerActivity activity);

  void inject(SelfSchedulingActivity activity);

  // Members injection follows the declared parameter type, so a subclass passed here receives only
  // the @Inject fields visible on BaseFilterableFragment, not ones it declares itself.
  void inject(BaseFilterableFragment fragment);

  // The same declared-type rule applies: only BaseScheduleLocationFragment's own injectable
  // members are filled.
  void inject(BaseScheduleLocationFragment fragment);
}
