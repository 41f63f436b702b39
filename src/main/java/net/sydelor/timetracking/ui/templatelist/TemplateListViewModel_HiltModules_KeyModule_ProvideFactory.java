/*
 * Supplies the KeyModule flag through Dagger's Factory interface. get boxes the result of provide,
 * which delegates to KeyModule.provide and returns true. create hands out one shared instance,
 * built lazily by the holder class.
 */
package net.sydelor.timetracking.ui.templatelist;

import dagger.internal.Factory;

public final class TemplateListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TemplateListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TemplateListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TemplateListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplateListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
