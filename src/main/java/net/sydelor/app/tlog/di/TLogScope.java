/*
 * Runtime-retained scope annotation. Bindings marked with it exist once per scoped component
 * instance.
 */
package net.sydelor.app.tlog.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TLogScope {
}
