/*
 * Enumerates resource tags, and MAR_MISSED_REFUSED_RECORD is the only constant declared.
 */
package net.sydelor.core.navigation.deeplink

enum class ResourceTag {
    MAR_MISSED_REFUSED_RECORD
}
