/*
 * Dagger factory for the KeyModule map value. create returns one shared instance held in a lazily
 * loaded holder class, and both get and the static provide delegate to KeyModule.provide, so they
 * always yield true.
 */
package net.sydelor.videolibrary.ui.searchresult;

import dagger.internal.Factory;

public final class VideoSearchResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  private static final class InstanceHolder {
    static final VideoSearchResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoSearchResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoSearchResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoSearchResultViewModel_HiltModules.KeyModule.provide();
  }
}
