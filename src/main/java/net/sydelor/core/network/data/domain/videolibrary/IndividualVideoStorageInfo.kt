/*
 * Immutable snapshot of storage limits, storage used and the daily upload-limit flag.
 */
package net.sydelor.core.network.data.domain.videolibrary

data class IndividualVideoStorageInfo(
    val totalStorageLimit: Long,
    val perFileStorageLimit: Long,
    val usedStorageForIndividual: Long,
    val dailyUploadCountLimitExceeded: Boolean,
)
