/*
 * Declares a Dagger qualifier annotation with binary retention, so it is stored in bytecode only.
 */
package net.sydelor.app.common.database

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DBMainCoroutineDispatcher
