package net.sydelor.app.ispdata.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation for ISP related dependencies so that objects can be reused
 * inside the scope under the same Subcomponent lifecycle.
 *
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface IspDataScope {

}
