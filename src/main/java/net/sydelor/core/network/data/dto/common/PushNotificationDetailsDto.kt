/*
 * Holds push notification fields read by Gson, including lists of types and affected users, and
 * turns them into a PushNotificationDetails domain object through mapToDomain. Every field
 * defaults to null, so a payload missing keys still parses.
 */
package net.sydelor.core.network.data.dto.common

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.common.PushNotificationDetails

/**
 * This class represents the push notification details
 */

data class PushNotificationDetailsDto(
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("moduleName") val moduleName: String? = null,
    @SerializedName("actionName") val actionName: String? = null,
    @SerializedName("types") val types: List<String>? = null,
    @SerializedName("notificationLevel") val notificationLevel: String? = null,
    @SerializedName("generatedBy") val generatedBy: String? = null,
    @SerializedName("provCode") val provCode: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("affectedUsers") val affectedUsers: List<String>? = null,
    @SerializedName("applicationUrl") val applicationUrl: String? = null
) : DtoToDomainMapper<PushNotificationDetails> {

    /**
     * Passes every field through unchanged and without defaults, so nulls from the payload reach
     * the domain object; arguments are positional, so their order must match the
     * PushNotificationDetails constructor.
     */
    override fun mapToDomain(): PushNotificationDetails {
        return PushNotificationDetails(
            formId,
            moduleName,
            actionName,
            types,
            notificationLevel,
            generatedBy,
            provCode,
            message,
            affectedUsers,
            applicationUrl
        )
    }

}
