/*
 * Contract for navigating up once, given the caller's LifecycleOwner.
 */
package net.sydelor.videolibrary.ui

import androidx.lifecycle.LifecycleOwner

interface CommonNavigator {
    fun navigateUpOnce(lifecycleOwner: LifecycleOwner)
}
