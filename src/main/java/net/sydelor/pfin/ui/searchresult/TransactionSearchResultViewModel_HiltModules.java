/*
 * Declares two Dagger modules that register TransactionSearchResultViewModel under the same lazy
 * class key. KeyModule adds a boolean marker to one map, and BindsModule adds the view model
 * itself to a map of ViewModel.
 */
package net.sydelor.pfin.ui.searchresult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransactionSearchResultViewModel_HiltModules {
  private TransactionSearchResultViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransactionSearchResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransactionSearchResultViewModel.class)
    public abstract ViewModel binds(TransactionSearchResultViewModel vm);
  }
}
