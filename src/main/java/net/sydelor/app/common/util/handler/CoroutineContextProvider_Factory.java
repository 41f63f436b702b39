/*
 * Supplies CoroutineContextProvider objects for dependency injection without any inputs. create
 * returns one shared factory, made lazily by the holder class on first use, while each get() or
 * newInstance() call builds a new CoroutineContextProvider.
 */
package net.sydelor.app.common.util.handler;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class CoroutineContextProvider_Factory implements Factory<CoroutineContextProvider> {
    @Override
    public CoroutineContextProvider get() {
        return newInstance();
    }

    public static CoroutineContextProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineContextProvider newInstance() {
        return new CoroutineContextProvider();
    }

    private static final class InstanceHolder {
        static final CoroutineContextProvider_Factory INSTANCE = new CoroutineContextProvider_Factory();
    }
}
