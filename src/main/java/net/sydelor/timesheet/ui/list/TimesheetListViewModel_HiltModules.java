/*
 * Registers TimesheetListViewModel in two class-keyed maps: BindsModule maps the key to the view
 * model as its ViewModel supertype, while KeyModule maps the same key to a constant true marker.
 */
package net.sydelor.timesheet.ui.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TimesheetListViewModel_HiltModules {
  private TimesheetListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TimesheetListViewModel.class)
    public abstract ViewModel binds(TimesheetListViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TimesheetListViewModel.class)
    public static boolean provide() {
      // Only the entry's presence under the class key carries meaning, since the value is always
      // true.
      return true;
    }
  }
}
