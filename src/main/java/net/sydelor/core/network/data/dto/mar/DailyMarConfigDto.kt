/*
 * Carries the daily MAR settings read from JSON and turns them into a DailyMarConfig domain object
 * through mapToDomain; being Parcelable, it can also be passed between Android components.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.DailyMarConfig

@Parcelize
data class DailyMarConfigDto(
    @SerializedName("dailyMarEnabled")
    val isDailyMarEnabled: Boolean? = false,

    @SerializedName("windowDuration")
    val windowDuration: Int? = 0,

    @SerializedName("prnSchedulingEnabled")
    val prnSchedulingEnabled: Boolean? = false,

    @SerializedName("followupSchedulingRequired")
    val followupSchedulingRequired: Boolean? = false
) : Parcelable, DtoToDomainMapper<DailyMarConfig> {

    /**
     * Each null field becomes false or 0, so a config sent with nulls maps to every feature off
     * and a zero window duration.
     */
    override fun mapToDomain(): DailyMarConfig {
        return DailyMarConfig(
            this.isDailyMarEnabled ?: false,
            this.windowDuration ?: 0,
            this.prnSchedulingEnabled ?: false,
            this.followupSchedulingRequired ?: false
        )
    }
}
