package net.sydelor.app.offline.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Custom scope for {@link OfflineSubcomponent}
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface OfflineScope {
}
