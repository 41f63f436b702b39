/*
 * Supplies UserContext to Dagger. On each get it resolves a SharedPrefsUtils and an ObjectMapper
 * from their providers and passes both to PreferenceDiModule.providesUserContext. create stores
 * the module with the two providers, and the static providesUserContext does the same work from
 * instances the caller already holds.
 */
package net.sydelor.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.preferences.SharedPrefsUtils;
import net.sydelor.core.preferences.UserContext;

public final class PreferenceDiModule_ProvidesUserContextFactory implements Factory<UserContext> {
  private final PreferenceDiModule module;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private PreferenceDiModule_ProvidesUserContextFactory(PreferenceDiModule module,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public UserContext get() {
    // Both providers are called before the module, in argument order, so SharedPrefsUtils is
    // resolved first. No result is cached between calls.
    return providesUserContext(module, sharedPrefsUtilsProvider.get(), objectMapperProvider.get());
  }

  public static PreferenceDiModule_ProvidesUserContextFactory create(
      PreferenceDiModule module,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new PreferenceDiModule_ProvidesUserContextFactory(module, sharedPrefsUtilsProvider, objectMapperProvider);
  }

  public static UserContext providesUserContext(PreferenceDiModule instance,
      SharedPrefsUtils sharedPrefsUtils, ObjectMapper objectMapper) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null. Injection
    // then fails instead of passing on a null UserContext.
    return Preconditions.checkNotNullFromProvides(instance.providesUserContext(sharedPrefsUtils, objectMapper));
  }
}
