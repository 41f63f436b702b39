/*
 * Registers OptionSelectorViewModel in two Dagger maps, both keyed lazily by its class.
 * BindsModule maps that class to the instance typed as ViewModel, and KeyModule maps the same
 * class key to a boolean.
 */
package net.sydelor.clientlist.ui.selector;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OptionSelectorViewModel_HiltModules {
  private OptionSelectorViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OptionSelectorViewModel.class)
    public abstract ViewModel binds(OptionSelectorViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OptionSelectorViewModel.class)
    public static boolean provide() {
      // Always true, so the entry adds no information beyond its key.
      return true;
    }
  }
}
