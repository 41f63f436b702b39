/*
 * Supplies the AppNavigator instance that callers use for screen navigation.
 */
package net.sydelor.core.common.navigator

interface NavigatorProvider {
    fun provideNavigator(): AppNavigator
}
