/*
 * Holds two Dagger modules keyed by the AlertViewModel class: BindsModule adds the view model to a
 * map of ViewModel bindings, and KeyModule adds an entry of true under the same lazy class key.
 */
package net.sydelor.notification.ui.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlertViewModel_HiltModules {
  private AlertViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlertViewModel.class)
    public abstract ViewModel binds(AlertViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlertViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
