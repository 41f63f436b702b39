/*
 * Runtime-retained injection qualifier that tags a binding with one ThDispatchers value.
 */
package net.sydelor.core.network.helper

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class Dispatcher(val thDispatchers: ThDispatchers)
