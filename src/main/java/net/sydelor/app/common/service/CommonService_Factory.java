/*
 * Dagger factory for CommonService. create wraps an HttpClient provider, and each get asks that
 * provider for a client and constructs a new CommonService. That constructor immediately creates
 * its CommonApi from the client's Retrofit instance.
 */
package net.sydelor.app.common.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;

public final class CommonService_Factory implements Factory<CommonService> {
  private final Provider<HttpClient> httpClientProvider;

  private CommonService_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CommonService get() {
    return newInstance(httpClientProvider.get());
  }

  public static CommonService_Factory create(Provider<HttpClient> httpClientProvider) {
    return new CommonService_Factory(httpClientProvider);
  }

  public static CommonService newInstance(HttpClient httpClient) {
    return new CommonService(httpClient);
  }
}
