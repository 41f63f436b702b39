/*
 * Declares a Dagger module that only includes PFinDiModule, so installing it brings in that
 * module's bindings.
 */
package net.sydelor.pfin.di;

@dagger.Module(
    includes = PFinDiModule.class
)
public final class HiltWrapper_PFinDiModule {
}
