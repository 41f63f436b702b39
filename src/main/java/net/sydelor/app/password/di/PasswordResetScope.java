/*
 * Dagger scope for bindings kept once per password reset subcomponent instance.
 */
package net.sydelor.app.password.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
@Documented
public @interface PasswordResetScope {
}
