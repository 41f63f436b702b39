/*
 * Declares two Dagger modules that key TransactionViewModel by class. KeyModule adds a boolean
 * marker to one map. BindsModule adds the view model instance to a ViewModel map under the same
 * key.
 */
package net.sydelor.pfin.ui.transaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransactionViewModel_HiltModules {
  private TransactionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransactionViewModel.class)
    public static boolean provide() {
      // Always true; the map entry's key is what matters.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransactionViewModel.class)
    public abstract ViewModel binds(TransactionViewModel vm);
  }
}
