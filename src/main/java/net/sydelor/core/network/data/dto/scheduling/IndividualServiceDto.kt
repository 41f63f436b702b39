/*
 * Parses one service record from JSON with Gson and turns it into the domain IndividualService.
 * The SerializedName keys repeat the property names, so renaming a property leaves the JSON key
 * unchanged. mapToDomain is the only way out of the DTO: it passes a subset of fields to the
 * constructor, swaps each null for 0, 0.0 or an empty string, and then sets id and the location
 * flag on the built object. Fields it never reads, such as vendor, status, clientId and the evv
 * codes, never reach the domain object.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.scheduling.IndividualService

/**
 * Every property is nullable and has a default, so a record can be built from any subset of keys;
 * the Any? properties take whatever value Gson produces for those keys, with no type checking.
 */
data class IndividualServiceDto(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("provId")
    val provId: Int? = 0,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("descCodeId")
    val descCodeId: Int? = 0,
    @SerializedName("unitCost")
    val unitCost: Double? = 0.0,
    @SerializedName("unitMeasureForCalculation")
    val unitMeasureForCalculation: Int? = 0,
    @SerializedName("tz")
    val tz: String? = null,
    @SerializedName("vendor")
    val vendor: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("scheduledUnitsPerWeek")
    val scheduledUnitsPerWeek: Double? = 0.0,
    @SerializedName("scheduledUnitsPerDay")
    val scheduledUnitsPerDay: Double? = 0.0,
    @SerializedName("beginDateStr")
    val beginDateStr: String? = null,
    @SerializedName("serviceDescriptionCodeWithUnitCount")
    val serviceDescriptionCodeWithUnitCount: String? = null,
    @SerializedName("vendorLocationRequired")
    val vendorLocationRequired: Boolean? = false,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("serviceAuthId")
    val serviceAuthId: Int? = 0,
    @SerializedName("serviceAuthFormId")
    val serviceAuthFormId: String? = null,
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("clientId")
    val clientId: Int? = 0,
    @SerializedName("programId")
    val programId: Int? = 0,
    @SerializedName("beginDateInt")
    val beginDateInt: Int? = 0,
    @SerializedName("endDateInt")
    val endDateInt: Int? = 0,
    @SerializedName("evvService")
    val evvService: Boolean? = false,
    @SerializedName("ispProgramId")
    val ispProgramId: Int? = 0,
    @SerializedName("billingProviderId")
    val billingProviderId: Any? = null,
    @SerializedName("billIntegrationType")
    val billIntegrationType: Int? = 0,
    @SerializedName("rdService")
    val rdService: Boolean? = false,
    @SerializedName("dataCollectionMethod")
    val dataCollectionMethod: Int? = 0,
    @SerializedName("rateHistoryEnabled")
    val rateHistoryEnabled: Boolean? = false,
    @SerializedName("billServiceUnitRate")
    val billServiceUnitRate: Double? = 0.0,
    @SerializedName("evvPayerCode")
    val evvPayerCode: Any? = null,
    @SerializedName("evvProgramCode")
    val evvProgramCode: Any? = null,
    @SerializedName("evvServiceCode")
    val evvServiceCode: Any? = null,
    @SerializedName("descriptionWithCode")
    val descriptionWithCode: String? = null,
    @SerializedName("procedureModifiers")
    val procedureModifiers: String? = null,
    @SerializedName("descriptionWithCodeAndDate")
    val descriptionWithCodeAndDate: String? = null,
    @SerializedName("rdRateRequired")
    val rdRateRequired: Boolean? = false,
    @SerializedName("taskRequired")
    val taskRequired: Boolean? = false
) : DtoToDomainMapper<IndividualService> {

    // Exactly twelve fields go through the constructor, each with a neutral fallback; for example,
    // a record with "code": null and no "tz" key maps to code "" and tz "" instead of leaving
    // nulls in the domain object.
    override fun mapToDomain(): IndividualService =
        IndividualService(
            provId = provId ?: 0,
            description = description ?: "",
            code = code ?: "",
            descCodeId = descCodeId ?: 0,
            unitCost = unitCost ?: 0.0,
            unitMeasureForCalculation = unitMeasureForCalculation ?: 0,
            tz = tz ?: "",
            serviceDescriptionCodeWithUnitCount = serviceDescriptionCodeWithUnitCount ?: "",
            displayName = displayName ?: "",
            ispProgramId = ispProgramId ?: 0,
            descriptionWithCode = descriptionWithCode ?: "",
            descriptionWithCodeAndDate = descriptionWithCodeAndDate ?: ""
        ).apply {
            // provId goes to the constructor; the DTO's own id is the service id, set here after
            // construction.
            this.id = this@IndividualServiceDto.id ?: 0
            // Comparing with true turns both null and false into false, so a record that lacks
            // vendorLocationRequired yields a service that does not require a location type.
            isLocationTypeRequired = vendorLocationRequired == true
        }
}
