/*
 * Supplies SettingsPrefUtils to Dagger by calling PreferenceDiModule.providesSettingsPref with a
 * Context taken from contextProvider. create builds the factory, and the static
 * providesSettingsPref lets callers skip the instance.
 */
package net.sydelor.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.preferences.SettingsPrefUtils;

public final class PreferenceDiModule_ProvidesSettingsPrefFactory implements Factory<SettingsPrefUtils> {
  private final PreferenceDiModule module;

  private final Provider<Context> contextProvider;

  private PreferenceDiModule_ProvidesSettingsPrefFactory(PreferenceDiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsPrefUtils get() {
    // Each get asks the provider and the module again. Nothing is cached at this level.
    return providesSettingsPref(module, contextProvider.get());
  }

  public static PreferenceDiModule_ProvidesSettingsPrefFactory create(
      PreferenceDiModule module, Provider<Context> contextProvider) {
    return new PreferenceDiModule_ProvidesSettingsPrefFactory(module, contextProvider);
  }

  public static SettingsPrefUtils providesSettingsPref(PreferenceDiModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // value fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesSettingsPref(context));
  }
}
