/*
 * Exposes KeyModule.provide, which always yields true, as a Factory<Boolean>. Being stateless, it
 * is shared: create returns the single instance that InstanceHolder builds when first touched, and
 * get boxes the result of provide.
 */
package net.sydelor.tlog.ui.entry;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogEntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static TLogEntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TLogEntryViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        static final TLogEntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TLogEntryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
