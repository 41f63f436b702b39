/*
 * Registers VideoSearchResultViewModel in two Dagger multibinding maps, both keyed lazily by its
 * class. BindsModule maps that key to the view model, typed as ViewModel. KeyModule maps the same
 * key to the constant true.
 */
package net.sydelor.videolibrary.ui.searchresult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoSearchResultViewModel_HiltModules {
  private VideoSearchResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideoSearchResultViewModel.class)
    public abstract ViewModel binds(VideoSearchResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoSearchResultViewModel.class)
    public static boolean provide() {
      // The value never varies, so the entry's key carries the information.
      return true;
    }
  }
}
