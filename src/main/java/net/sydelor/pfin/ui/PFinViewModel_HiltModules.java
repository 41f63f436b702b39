/*
 * Registers PFinViewModel under its class key in two Dagger maps. KeyModule adds a constant true
 * to a map of booleans, and BindsModule adds the view model, typed as ViewModel, to a map of
 * ViewModel.
 */
package net.sydelor.pfin.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PFinViewModel_HiltModules {
  private PFinViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PFinViewModel.class)
    public static boolean provide() {
      // Always true, so that entry records only that the key exists.
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PFinViewModel.class)
    public abstract ViewModel binds(PFinViewModel vm);
  }
}
