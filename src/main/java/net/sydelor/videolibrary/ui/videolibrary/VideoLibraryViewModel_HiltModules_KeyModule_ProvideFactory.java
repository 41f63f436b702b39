/*
 * Dagger factory for the KeyModule map value. create returns one shared instance from a lazily
 * loaded holder class, and get and provide both forward to KeyModule.provide, so the result is
 * always true.
 */
package net.sydelor.videolibrary.ui.videolibrary;

import dagger.internal.Factory;

public final class VideoLibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  private static final class InstanceHolder {
    static final VideoLibraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoLibraryViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoLibraryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoLibraryViewModel_HiltModules.KeyModule.provide();
  }
}
