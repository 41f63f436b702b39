/*
 * Values the Dispatcher qualifier uses to tell injected bindings apart.
 */
package net.sydelor.core.network.helper

enum class ThDispatchers {
    IO,
    Main,
    DEFAULT
}
