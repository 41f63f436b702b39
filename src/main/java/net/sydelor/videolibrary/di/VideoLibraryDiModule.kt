/*
 * Dagger module mapping each video library interface to its implementation, so consumers that
 * inject the interface receive the Impl.
 */
package net.sydelor.videolibrary.di

import dagger.Binds
import dagger.Module
import net.sydelor.videolibrary.data.VideoLibraryRemoteDataSource
import net.sydelor.videolibrary.data.VideoLibraryRemoteDataSourceImpl
import net.sydelor.videolibrary.data.VideoLibraryRepository
import net.sydelor.videolibrary.data.VideoLibraryRepositoryImpl

@Module
abstract class VideoLibraryDiModule {
    @Binds
    abstract fun bindVideoLibraryRepository(videoLibraryRepositoryImpl: VideoLibraryRepositoryImpl): VideoLibraryRepository

    @Binds
    abstract fun bindsVideoLibraryRemoteDataSource(videoLibraryRemoteDataSourceImpl: VideoLibraryRemoteDataSourceImpl): VideoLibraryRemoteDataSource
}
