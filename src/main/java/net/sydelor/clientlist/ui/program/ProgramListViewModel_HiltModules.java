/*
 * Registers ProgramListViewModel in two Dagger maps, both keyed lazily by its class. BindsModule
 * maps that class to the instance typed as ViewModel, and KeyModule maps the same class key to a
 * boolean.
 */
package net.sydelor.clientlist.ui.program;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProgramListViewModel_HiltModules {
  private ProgramListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProgramListViewModel.class)
    public abstract ViewModel binds(ProgramListViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProgramListViewModel.class)
    public static boolean provide() {
      // Always true, so the entry adds no information beyond its key.
      return true;
    }
  }
}
