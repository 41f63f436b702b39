/*
 * Builds VideoLibraryRepositoryImpl from a provider typed to the VideoLibraryRemoteDataSource
 * interface. The repository therefore receives whichever implementation the graph binds to that
 * interface. get reads the provider on every call and passes the result to newInstance, which
 * calls the constructor.
 */
package net.sydelor.videolibrary.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoLibraryRepositoryImpl_Factory implements Factory<VideoLibraryRepositoryImpl> {
  private final Provider<VideoLibraryRemoteDataSource> videoLibraryRemoteDataSourceProvider;

  private VideoLibraryRepositoryImpl_Factory(
      Provider<VideoLibraryRemoteDataSource> videoLibraryRemoteDataSourceProvider) {
    this.videoLibraryRemoteDataSourceProvider = videoLibraryRemoteDataSourceProvider;
  }

  @Override
  public VideoLibraryRepositoryImpl get() {
    // Returns a new repository on every call, since no instance is kept. Any sharing comes from
    // the binding's scope.
    return newInstance(videoLibraryRemoteDataSourceProvider.get());
  }

  public static VideoLibraryRepositoryImpl_Factory create(
      Provider<VideoLibraryRemoteDataSource> videoLibraryRemoteDataSourceProvider) {
    return new VideoLibraryRepositoryImpl_Factory(videoLibraryRemoteDataSourceProvider);
  }

  // Lets a caller that already holds a data source build the repository without going through a
  // provider.
  public static VideoLibraryRepositoryImpl newInstance(
      VideoLibraryRemoteDataSource videoLibraryRemoteDataSource) {
    return new VideoLibraryRepositoryImpl(videoLibraryRemoteDataSource);
  }
}
