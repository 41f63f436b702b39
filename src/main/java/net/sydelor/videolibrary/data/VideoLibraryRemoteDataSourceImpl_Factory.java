/*
 * Builds VideoLibraryRemoteDataSourceImpl from a VideoLibraryApi provider. create stores the
 * provider, get reads it, and newInstance calls the constructor with the result. Nothing is cached
 * here, so each get yields a new data source wrapping whatever api the provider returns.
 */
package net.sydelor.videolibrary.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.VideoLibraryApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoLibraryRemoteDataSourceImpl_Factory implements Factory<VideoLibraryRemoteDataSourceImpl> {
  private final Provider<VideoLibraryApi> apiProvider;

  // Private, so instances come only through create.
  private VideoLibraryRemoteDataSourceImpl_Factory(Provider<VideoLibraryApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoLibraryRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static VideoLibraryRemoteDataSourceImpl_Factory create(
      Provider<VideoLibraryApi> apiProvider) {
    return new VideoLibraryRemoteDataSourceImpl_Factory(apiProvider);
  }

  public static VideoLibraryRemoteDataSourceImpl newInstance(VideoLibraryApi api) {
    return new VideoLibraryRemoteDataSourceImpl(api);
  }
}
