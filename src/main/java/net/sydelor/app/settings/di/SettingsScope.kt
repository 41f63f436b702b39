/*
 * Dagger scope for the settings subcomponent; scoped bindings exist once per subcomponent
 * instance.
 */
package net.sydelor.app.settings.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
