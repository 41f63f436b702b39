/*
 * Registers DrugCountEntryViewModel in Hilt's view model map. BindsModule adds the instance under
 * its class key, and KeyModule adds a true marker under the same key.
 */
package net.sydelor.mar.ui.drug.entry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrugCountEntryViewModel_HiltModules {
  private DrugCountEntryViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected view model as a plain ViewModel in the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DrugCountEntryViewModel.class)
    public abstract ViewModel binds(DrugCountEntryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DrugCountEntryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
