/*
 * Registers LocationViewModel in Dagger multibinding maps keyed lazily by class. BindsModule maps
 * the key to the view model, and KeyModule maps the same key to a true flag.
 */
package net.sydelor.core.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationViewModel_HiltModules {
  private LocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationViewModel.class)
    public abstract ViewModel binds(LocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationViewModel.class)
    public static boolean provide() {
      // The flag carries no data of its own; what the map records is that an entry exists under
      // this key.
      return true;
    }
  }
}
