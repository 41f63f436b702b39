/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get always returns true. create
 * returns one shared instance held in a nested class.
 */
package net.sydelor.videolibrary.ui.attachment;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AttachedVideoDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AttachedVideoDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AttachedVideoDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this holder, and so builds INSTANCE, once and thread-safely on first use
  // by create.
  private static final class InstanceHolder {
    static final AttachedVideoDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachedVideoDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
