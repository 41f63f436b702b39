/*
 * Dagger module that only includes TLogDiModule and adds no bindings itself.
 */
package net.sydelor.tlog.di;

import dagger.Module;

@Module(
    includes = TLogDiModule.class
)
public final class HiltWrapper_TLogDiModule {
}
