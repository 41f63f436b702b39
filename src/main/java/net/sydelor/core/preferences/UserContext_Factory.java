/*
 * Dagger factory for UserContext. create stores providers for SharedPrefsUtils and ObjectMapper.
 * Each get call fetches one value from each provider and hands them to newInstance, which calls
 * the injected constructor.
 */
package net.sydelor.core.preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.common.ObjectMapper;

public final class UserContext_Factory implements Factory<UserContext> {
  private final Provider<SharedPrefsUtils> sharedPreferencesUtilsProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private UserContext_Factory(Provider<SharedPrefsUtils> sharedPreferencesUtilsProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public UserContext get() {
    // Each call builds a new UserContext, which starts with no cached user and loads one from
    // storage on first read. This factory caches nothing, so the single shared instance that
    // @Singleton implies must come from whatever wraps it.
    return newInstance(sharedPreferencesUtilsProvider.get(), objectMapperProvider.get());
  }

  public static UserContext_Factory create(
      Provider<SharedPrefsUtils> sharedPreferencesUtilsProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new UserContext_Factory(sharedPreferencesUtilsProvider, objectMapperProvider);
  }

  /**
   * Callers that already hold both dependencies can use this directly.
   */
  public static UserContext newInstance(SharedPrefsUtils sharedPreferencesUtils,
      ObjectMapper objectMapper) {
    return new UserContext(sharedPreferencesUtils, objectMapper);
  }
}
