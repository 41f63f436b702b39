/*
 * Enumerates module tags, and MAR is the only constant declared.
 */
package net.sydelor.core.navigation.deeplink

enum class ModuleTag {
    MAR,
}
