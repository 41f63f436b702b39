/*
 * Dagger factory for ClientImageStore, which has no dependencies. create hands out one shared
 * factory held in a lazily loaded holder class, while each get call builds a new store.
 */
package net.sydelor.app.common.service;

import dagger.internal.Factory;

public final class ClientImageStore_Factory implements Factory<ClientImageStore> {
  @Override
  public ClientImageStore get() {
    return newInstance();
  }

  public static ClientImageStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientImageStore newInstance() {
    return new ClientImageStore();
  }

  private static final class InstanceHolder {
    static final ClientImageStore_Factory INSTANCE = new ClientImageStore_Factory();
  }
}
