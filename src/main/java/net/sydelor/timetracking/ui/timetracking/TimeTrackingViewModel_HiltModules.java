/*
 * Registers TimeTrackingViewModel in two Dagger maps keyed lazily by its class. BindsModule adds
 * the view model itself as a ViewModel, and KeyModule adds a true flag under the same key, marking
 * the class as present.
 */
package net.sydelor.timetracking.ui.timetracking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TimeTrackingViewModel_HiltModules {
  private TimeTrackingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TimeTrackingViewModel.class)
    public abstract ViewModel binds(TimeTrackingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TimeTrackingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
