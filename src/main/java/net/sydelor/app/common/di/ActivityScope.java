/*
 * Declares a custom javax.inject scope annotation that is kept at runtime and shown in Javadoc; it
 * has no members.
 */
package net.sydelor.app.common.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
