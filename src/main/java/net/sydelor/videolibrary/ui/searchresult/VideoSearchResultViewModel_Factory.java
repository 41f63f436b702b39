/*
 * Builds VideoSearchResultViewModel instances for Dagger. create stores a provider of
 * CoroutineDispatcher. Each get call asks that provider for a dispatcher and hands it to
 * newInstance, which calls the view model's constructor.
 */
package net.sydelor.videolibrary.ui.searchresult;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VideoSearchResultViewModel_Factory implements Factory<VideoSearchResultViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private VideoSearchResultViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VideoSearchResultViewModel get() {
    // Every call constructs a new view model, and the dispatcher is requested again each time;
    // whether that dispatcher is shared depends on the provider.
    return newInstance(ioDispatcherProvider.get());
  }

  public static VideoSearchResultViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VideoSearchResultViewModel_Factory(ioDispatcherProvider);
  }

  public static VideoSearchResultViewModel newInstance(CoroutineDispatcher ioDispatcher) {
    return new VideoSearchResultViewModel(ioDispatcher);
  }
}
