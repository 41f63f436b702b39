/*
 * Dagger factory for the change-password fragment. get delegates to the static method, which calls
 * the module's provider and rejects a null result. The factory has no dependencies, so create
 * returns one shared instance built lazily through the holder class.
 */
package net.sydelor.app.password.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.app.password.fragment.ChangePasswordFragment;

public final class PasswordResetDiModule_ProvidesChangePasswordFragmentFactory
        implements Factory<ChangePasswordFragment> {
    @Override
    public ChangePasswordFragment get() {
        return providesChangePasswordFragment();
    }

    public static PasswordResetDiModule_ProvidesChangePasswordFragmentFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChangePasswordFragment providesChangePasswordFragment() {
        // Throws if the module method returns null, instead of letting null be injected.
        return Preconditions.checkNotNullFromProvides(PasswordResetDiModule.providesChangePasswordFragment());
    }

    /**
     * INSTANCE is built when create first touches this class, and JVM class initialization runs
     * only once.
     */
    private static final class InstanceHolder {
        private static final PasswordResetDiModule_ProvidesChangePasswordFragmentFactory INSTANCE =
                new PasswordResetDiModule_ProvidesChangePasswordFragmentFactory();
    }
}
