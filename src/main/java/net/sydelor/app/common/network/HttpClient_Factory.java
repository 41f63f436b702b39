/*
 * Dagger factory for HttpClient. create wraps a context provider, and each get call reads a
 * context from it and constructs a new HttpClient through newInstance.
 */
package net.sydelor.app.common.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HttpClient_Factory implements Factory<HttpClient> {
  private final Provider<Context> contextProvider;

  private HttpClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpClient get() {
    return newInstance(contextProvider.get());
  }

  public static HttpClient_Factory create(Provider<Context> contextProvider) {
    return new HttpClient_Factory(contextProvider);
  }

  public static HttpClient newInstance(Context context) {
    return new HttpClient(context);
  }
}
