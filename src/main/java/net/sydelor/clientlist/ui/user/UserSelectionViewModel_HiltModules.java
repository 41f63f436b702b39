package net.sydelor.clientlist.ui.user;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserSelectionViewModel_HiltModules {
  private UserSelectionViewModel_HiltModules() {
  }

  /**
   * Declares that the ViewModel is used in a map.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key, so it can be looked up by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UserSelectionViewModel.class)
    public abstract ViewModel binds(UserSelectionViewModel vm);
  }

  /**
   * Declares the key that will be used in the ViewModel map.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the class as a key in the map; the view model itself comes from
     * BindsModule.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UserSelectionViewModel.class)
    public static boolean provide() {
      // Marks UserSelectionViewModel as a key of the ViewModel map.
      return true;
    }
  }
}
