/*
 * Supplies the ObjectMapper binding by delegating to CommonDiModule.providesObjectMapper. Both
 * get() and the static providesObjectMapper pass the module's result through Dagger's null check,
 * so a null from the module throws instead of being injected.
 */
package net.sydelor.core.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.core.common.ObjectMapper;

public final class CommonDiModule_ProvidesObjectMapperFactory implements Factory<ObjectMapper> {
  private final CommonDiModule module;

  private CommonDiModule_ProvidesObjectMapperFactory(CommonDiModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return providesObjectMapper(module);
  }

  public static CommonDiModule_ProvidesObjectMapperFactory create(CommonDiModule module) {
    return new CommonDiModule_ProvidesObjectMapperFactory(module);
  }

  public static ObjectMapper providesObjectMapper(CommonDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesObjectMapper());
  }
}
