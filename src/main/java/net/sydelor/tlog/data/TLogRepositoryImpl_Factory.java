/*
 * Builds TLogRepositoryImpl objects from a TLogRemoteDataSource provider. create keeps the
 * provider, and each get obtains a data source from it and passes it to newInstance, which invokes
 * the constructor.
 */
package net.sydelor.tlog.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogRepositoryImpl_Factory implements Factory<TLogRepositoryImpl> {
    // Typed to the TLogRemoteDataSource interface, so the repository receives whatever
    // implementation the graph binds to it.
    private final Provider<TLogRemoteDataSource> dataSourceProvider;

    private TLogRepositoryImpl_Factory(
            Provider<TLogRemoteDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public TLogRepositoryImpl get() {
        return newInstance(dataSourceProvider.get());
    }

    public static TLogRepositoryImpl_Factory create(
            Provider<TLogRemoteDataSource> dataSourceProvider) {
        return new TLogRepositoryImpl_Factory(dataSourceProvider);
    }

    public static TLogRepositoryImpl newInstance(TLogRemoteDataSource dataSource) {
        return new TLogRepositoryImpl(dataSource);
    }
}
