/*
 * Registers VideoLibraryViewModel in two Dagger multibinding maps that share one lazy class key.
 * BindsModule maps the key to the view model, typed as ViewModel, and KeyModule maps the same key
 * to the constant true.
 */
package net.sydelor.videolibrary.ui.videolibrary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoLibraryViewModel_HiltModules {
  private VideoLibraryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideoLibraryViewModel.class)
    public abstract ViewModel binds(VideoLibraryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoLibraryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
