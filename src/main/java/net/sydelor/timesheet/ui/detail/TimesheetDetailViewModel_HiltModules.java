/*
 * Registers TimesheetDetailViewModel in two class-keyed maps: BindsModule maps the key to the view
 * model as its ViewModel supertype, while KeyModule maps the same key to a constant true marker.
 */
package net.sydelor.timesheet.ui.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TimesheetDetailViewModel_HiltModules {
  private TimesheetDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TimesheetDetailViewModel.class)
    public abstract ViewModel binds(TimesheetDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TimesheetDetailViewModel.class)
    public static boolean provide() {
      // Only the entry's presence under the class key carries meaning, since the value is always
      // true.
      return true;
    }
  }
}
