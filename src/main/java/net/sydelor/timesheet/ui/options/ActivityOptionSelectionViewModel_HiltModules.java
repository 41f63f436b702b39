/*
 * Adds ActivityOptionSelectionViewModel to two Dagger map multibindings under the same lazy class
 * key. BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to true to
 * mark the class as registered.
 */
package net.sydelor.timesheet.ui.options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActivityOptionSelectionViewModel_HiltModules {
  private ActivityOptionSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActivityOptionSelectionViewModel.class)
    public abstract ViewModel binds(ActivityOptionSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActivityOptionSelectionViewModel.class)
    public static boolean provide() {
      // The constant value carries no information; the key alone records the view model.
      return true;
    }
  }
}
