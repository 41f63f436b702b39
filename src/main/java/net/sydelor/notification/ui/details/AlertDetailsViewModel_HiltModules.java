/*
 * Holds two Dagger modules keyed by the AlertDetailsViewModel class: BindsModule adds the view
 * model to a map of ViewModel bindings, and KeyModule adds an entry of true under the same lazy
 * class key.
 */
package net.sydelor.notification.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlertDetailsViewModel_HiltModules {
  private AlertDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlertDetailsViewModel.class)
    public abstract ViewModel binds(AlertDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlertDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
