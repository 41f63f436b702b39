/*
 * Dagger factory that builds a new ImageHolder on every get(). The factory itself is one shared
 * instance, created lazily by the nested holder class when create is first called.
 */
package net.sydelor.app.ispdata.service;

import dagger.internal.Factory;

public final class ImageHolder_Factory implements Factory<ImageHolder> {
  @Override
  public ImageHolder get() {
    return newInstance();
  }

  public static ImageHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageHolder newInstance() {
    return new ImageHolder();
  }

  private static final class InstanceHolder {
    static final ImageHolder_Factory INSTANCE = new ImageHolder_Factory();
  }
}
