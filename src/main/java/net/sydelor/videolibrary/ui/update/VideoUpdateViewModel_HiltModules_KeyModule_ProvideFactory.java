/*
 * Dagger factory for the KeyModule map value. create hands out one shared instance from a lazily
 * loaded holder class, and get and provide both forward to KeyModule.provide, so the result is
 * always true.
 */
package net.sydelor.videolibrary.ui.update;

import dagger.internal.Factory;

public final class VideoUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  private static final class InstanceHolder {
    static final VideoUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoUpdateViewModel_HiltModules.KeyModule.provide();
  }
}
