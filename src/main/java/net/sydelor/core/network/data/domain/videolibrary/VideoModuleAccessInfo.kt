/*
 * Two flags: whether the profile has any video role, and whether it can upload.
 */
package net.sydelor.core.network.data.domain.videolibrary

data class VideoModuleAccessInfo(
    val hasAnyVideoRoleInProfile: Boolean,
    val hasVideoUploadRoleInProfile: Boolean
)
