/*
 * Registers TLogListViewModel in two Dagger maps under the same lazy class key. BindsModule adds
 * the view model to a map of ViewModel bindings, and KeyModule adds a constant true to a map of
 * booleans.
 */
package net.sydelor.tlog.ui.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TLogListViewModel_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private TLogListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TLogListViewModel.class)
    public abstract ViewModel binds(TLogListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TLogListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
