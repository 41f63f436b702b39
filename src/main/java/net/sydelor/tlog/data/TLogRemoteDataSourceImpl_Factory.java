/*
 * Builds TLogRemoteDataSourceImpl objects from a TLogApi provider and an ObjectMapper provider.
 * create stores both providers. Each get pulls one value from each, api first, and hands them to
 * newInstance, which calls the constructor. newInstance can be used directly when both
 * dependencies are already at hand.
 */
package net.sydelor.tlog.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.network.data.source.remote.TLogApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogRemoteDataSourceImpl_Factory implements Factory<TLogRemoteDataSourceImpl> {
    private final Provider<TLogApi> apiProvider;

    private final Provider<ObjectMapper> objectMapperProvider;

    private TLogRemoteDataSourceImpl_Factory(Provider<TLogApi> apiProvider,
            Provider<ObjectMapper> objectMapperProvider) {
        this.apiProvider = apiProvider;
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public TLogRemoteDataSourceImpl get() {
        // A new data source is constructed on every call; any sharing depends on the providers or
        // on the scope around this factory.
        return newInstance(apiProvider.get(), objectMapperProvider.get());
    }

    public static TLogRemoteDataSourceImpl_Factory create(Provider<TLogApi> apiProvider,
            Provider<ObjectMapper> objectMapperProvider) {
        return new TLogRemoteDataSourceImpl_Factory(apiProvider, objectMapperProvider);
    }

    public static TLogRemoteDataSourceImpl newInstance(TLogApi api, ObjectMapper objectMapper) {
        return new TLogRemoteDataSourceImpl(api, objectMapper);
    }
}
