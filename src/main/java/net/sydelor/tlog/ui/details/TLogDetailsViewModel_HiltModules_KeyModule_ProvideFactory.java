/*
 * Supplies the constant true from KeyModule.provide as a Factory<Boolean>. The factory holds no
 * state, so create always returns one shared instance, built the first time InstanceHolder is
 * loaded. get boxes the value through provide.
 */
package net.sydelor.tlog.ui.details;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static TLogDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TLogDetailsViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        static final TLogDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TLogDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
