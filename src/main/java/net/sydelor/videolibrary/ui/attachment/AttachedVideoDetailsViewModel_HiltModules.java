/*
 * Registers AttachedVideoDetailsViewModel in two Dagger maps keyed lazily by its class.
 * BindsModule adds the view model as a ViewModel, and KeyModule adds a constant true under the
 * same key.
 */
package net.sydelor.videolibrary.ui.attachment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AttachedVideoDetailsViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private AttachedVideoDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AttachedVideoDetailsViewModel.class)
    public abstract ViewModel binds(AttachedVideoDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AttachedVideoDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
