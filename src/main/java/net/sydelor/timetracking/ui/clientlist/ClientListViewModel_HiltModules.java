/*
 * Adds ClientListViewModel to two Dagger map multibindings keyed by its lazy class key.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true as a presence marker.
 */
package net.sydelor.timetracking.ui.clientlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ClientListViewModel_HiltModules {
  private ClientListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ClientListViewModel.class)
    public abstract ViewModel binds(ClientListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ClientListViewModel.class)
    public static boolean provide() {
      // Only the map entry's key matters; the value is always true.
      return true;
    }
  }
}
