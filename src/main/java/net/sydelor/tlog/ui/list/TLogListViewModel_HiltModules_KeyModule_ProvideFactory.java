/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, and get always yields true. create hands
 * out one shared instance.
 */
package net.sydelor.tlog.ui.list;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TLogListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TLogListViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the JVM builds INSTANCE once, with thread-safe initialization, when create first
  // touches this class.
  private static final class InstanceHolder {
    static final TLogListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TLogListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
