/*
 * Carries PFin search filters as a Gson-serialized request object with no domain mapping.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a caller sets only the filters it needs.
 * Statuses holds raw integer codes rather than PFinStatusType values, and the dates are plain
 * strings.
 */
data class PFinSearchDto(
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("clientId") val clientId: Int? = null,
    @SerializedName("accountName") val accountName: String? = null,
    @SerializedName("transactionType") val transactionType: String? = null,
    @SerializedName("statuses") val statuses: List<Int>? = null,
    @SerializedName("transactionDateFrom") val transactionDateFrom: String? = null,
    @SerializedName("transactionDateTo") val transactionDateTo: String? = null,
    @SerializedName("enteredById") val enteredById: Int? = null,
    @SerializedName("reportedById") val reportedById: Int? = null
)
