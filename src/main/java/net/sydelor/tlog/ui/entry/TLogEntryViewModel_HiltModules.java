/*
 * Puts TLogEntryViewModel into two Dagger map multibindings under its class key. BindsModule binds
 * the injected instance as a ViewModel value. KeyModule contributes true for the same key, so both
 * maps hold an entry for this class.
 */
package net.sydelor.tlog.ui.entry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TLogEntryViewModel_HiltModules {
    private TLogEntryViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(TLogEntryViewModel.class)
        public abstract ViewModel binds(TLogEntryViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(TLogEntryViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
