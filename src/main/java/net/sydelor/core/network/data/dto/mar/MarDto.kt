/*
 * Holds one MAR record as parsed from JSON: ids, client, month and year, status, lock and
 * read-only flags, time zone and dates kept as Int values. It maps field by field to the Mar
 * domain object.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.Mar

@Parcelize
data class MarDto(
    @SerializedName("id")
    val id: Long? = 0,

    @SerializedName("version")
    val version: Long? = 0,

    @SerializedName("formId")
    val formId: String? = "",

    @SerializedName("clientId")
    val clientId: Int? = 0,

    @SerializedName("clientName")
    val clientName: String? = "",

    @SerializedName("month")
    val month: Int = 0,

    @SerializedName("year")
    val year: Int = 0,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("locked")
    val locked: Boolean = false,

    @SerializedName("readonly")
    val readonly: Boolean = false,

    @SerializedName("tz")
    val timeZone: String? = "",

    @SerializedName("marStartDateInt")
    val marStartDateInt: Int = 0,

    @SerializedName("marEndDateInt")
    val marEndDateInt: Int = 0,

    @SerializedName("todayInt")
    val todayInt: Int = 0
) : Parcelable, DtoToDomainMapper<Mar> {

    /**
     * Passes all 14 fields straight through in declaration order, nulls included, because the
     * arguments are positional. Adding or reordering a field here needs the same change in Mar's
     * constructor. actionRole and dailyMarConfig are set afterwards by MarApiResponse.mar.
     */
    override fun mapToDomain(): Mar {
        return Mar(
            this.id,
            this.version,
            this.formId,
            this.clientId,
            this.clientName,
            this.month,
            this.year,
            this.status,
            this.locked,
            this.readonly,
            this.timeZone,
            this.marStartDateInt,
            this.marEndDateInt,
            this.todayInt
        )
    }
}
