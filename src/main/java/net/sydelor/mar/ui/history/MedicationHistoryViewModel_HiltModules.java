/*
 * Registers MedicationHistoryViewModel in Hilt's view model map. BindsModule adds the instance
 * under its class key, and KeyModule adds a true marker under the same key.
 */
package net.sydelor.mar.ui.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MedicationHistoryViewModel_HiltModules {
  private MedicationHistoryViewModel_HiltModules() {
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
    @LazyClassKey(MedicationHistoryViewModel.class)
    public abstract ViewModel binds(MedicationHistoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MedicationHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
