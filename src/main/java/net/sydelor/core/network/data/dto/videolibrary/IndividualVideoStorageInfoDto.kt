/*
 * Carries an individual's video storage quota as received from the network and turns it into the
 * non-null domain IndividualVideoStorageInfo through mapToDomain.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.IndividualVideoStorageInfo

data class IndividualVideoStorageInfoDto(
    @SerializedName("totalStorageLimit")
    val totalStorageLimit: Long? = null,
    @SerializedName("perFileStorageLimit")
    val perFileStorageLimit: Long? = null,
    @SerializedName("usedStorageForIndividual")
    val usedStorageForIndividual: Long? = null,
    @SerializedName("dailyUploadCountLimitExceeded")
    val dailyUploadCountLimitExceeded: Boolean? = null,
) : DtoToDomainMapper<IndividualVideoStorageInfo> {

    /**
     * Each missing value falls back to zero or false, so an absent totalStorageLimit becomes 0L
     * and an absent dailyUploadCountLimitExceeded reads as not exceeded; a missing field cannot be
     * told apart from a real zero.
     */
    override fun mapToDomain(): IndividualVideoStorageInfo {
        return IndividualVideoStorageInfo(
            totalStorageLimit = totalStorageLimit ?: 0L,
            perFileStorageLimit = perFileStorageLimit ?: 0L,
            usedStorageForIndividual = usedStorageForIndividual ?: 0L,
            dailyUploadCountLimitExceeded = dailyUploadCountLimitExceeded ?: false
        )
    }

}
