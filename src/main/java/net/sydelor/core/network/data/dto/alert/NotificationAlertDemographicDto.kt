/*
 * Holds the demographic part of an alert as Gson reads it, with every field nullable, and turns it
 * into a domain object whose strings are never null.
 */
package net.sydelor.core.network.data.dto.alert

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.alert.NotificationAlertDemographic

data class NotificationAlertDemographicDto(
    @SerializedName("client")
    val client: Client? = null,
    @SerializedName("oversightId")
    val oversightId: String? = null,
    @SerializedName("dob")
    val dob: String? = null,
    @SerializedName("age")
    val age: String? = null,
    @SerializedName("medicaidNo")
    val medicaidNo: String? = null
) : DtoToDomainMapper<NotificationAlertDemographic> {

    /**
     * A missing client becomes Client(null, null) rather than null, and each absent string becomes
     * empty.
     */
    override fun mapToDomain() = NotificationAlertDemographic(
        client = client ?: Client(null, null),
        oversightId = oversightId.orEmpty(),
        dob = dob.orEmpty(),
        age = age.orEmpty(),
        medicaidNo = medicaidNo.orEmpty()
    )
}
