/*
 * Supplies SharedPrefsUtils to Dagger by passing a Context from contextProvider to
 * PreferenceDiModule.providesSharedPrefsUtils. create wraps the module and provider, and the
 * static method can be called without a factory instance.
 */
package net.sydelor.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.preferences.SharedPrefsUtils;

public final class PreferenceDiModule_ProvidesSharedPrefsUtilsFactory implements Factory<SharedPrefsUtils> {
  private final PreferenceDiModule module;

  private final Provider<Context> contextProvider;

  private PreferenceDiModule_ProvidesSharedPrefsUtilsFactory(PreferenceDiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsUtils get() {
    // Every get fetches a fresh Context from the provider and calls the module again. This class
    // keeps no cached result.
    return providesSharedPrefsUtils(module, contextProvider.get());
  }

  public static PreferenceDiModule_ProvidesSharedPrefsUtilsFactory create(
      PreferenceDiModule module, Provider<Context> contextProvider) {
    return new PreferenceDiModule_ProvidesSharedPrefsUtilsFactory(module, contextProvider);
  }

  public static SharedPrefsUtils providesSharedPrefsUtils(PreferenceDiModule instance, Context context) {
    // A null from the module becomes a NullPointerException here, not a null dependency handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPrefsUtils(context));
  }
}
