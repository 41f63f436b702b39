/*
 * Upload screen navigation: adds opening the player for a video Uri and an option picker described
 * by resource ids.
 */
package net.sydelor.videolibrary.ui.upload

import android.net.Uri

import androidx.lifecycle.LifecycleOwner

import net.sydelor.videolibrary.ui.CommonNavigator

interface VideoUploadScreenNavigator : CommonNavigator {
    fun navigateToVideoPlayerScreen(lifecycleOwner: LifecycleOwner, uri: Uri)

    fun navigateToOptionScreen(
        lifecycleOwner: LifecycleOwner,
        titleRes: Int,
        urlResId: Int,
        selectedId: String?
    )
}
