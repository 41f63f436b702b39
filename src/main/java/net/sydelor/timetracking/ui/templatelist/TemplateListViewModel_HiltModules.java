/*
 * Registers TemplateListViewModel in two Dagger maps keyed lazily by its class. BindsModule adds
 * the view model itself as a ViewModel, and KeyModule adds a true flag under the same key, marking
 * the class as present.
 */
package net.sydelor.timetracking.ui.templatelist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TemplateListViewModel_HiltModules {
  private TemplateListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TemplateListViewModel.class)
    public abstract ViewModel binds(TemplateListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TemplateListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
