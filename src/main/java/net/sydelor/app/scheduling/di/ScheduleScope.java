/*
 * Dagger scope annotation: a binding marked with it is created once per ScheduleSubcomponent
 * instance.
 */
package net.sydelor.app.scheduling.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ScheduleScope {
}
