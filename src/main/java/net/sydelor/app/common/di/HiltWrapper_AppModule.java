/*
 * Public Dagger module that only includes AppModule, so AppModule's bindings can be installed
 * through this class.
 */
package net.sydelor.app.common.di;

@dagger.Module(
    includes = AppModule.class
)
public final class HiltWrapper_AppModule {
}
