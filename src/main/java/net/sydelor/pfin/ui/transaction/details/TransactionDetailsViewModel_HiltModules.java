/*
 * Declares two Dagger modules keyed by the TransactionDetailsViewModel class. KeyModule puts a
 * boolean marker into one map. BindsModule puts the view model, typed as ViewModel, into another
 * map under the same key.
 */
package net.sydelor.pfin.ui.transaction.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransactionDetailsViewModel_HiltModules {
  private TransactionDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransactionDetailsViewModel.class)
    public static boolean provide() {
      // Always true; only the key's presence in the map matters.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransactionDetailsViewModel.class)
    public abstract ViewModel binds(TransactionDetailsViewModel vm);
  }
}
