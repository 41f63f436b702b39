/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, and get returns its constant true.
 * create always hands out a single shared instance.
 */
package net.sydelor.videolibrary.ui.details;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoFileDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoFileDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoFileDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: INSTANCE is created once, thread-safely, when create first loads this class.
  private static final class InstanceHolder {
    static final VideoFileDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoFileDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
