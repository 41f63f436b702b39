/*
 * Splits one MAR response into config, mar and av parts and joins them into a single Mar through
 * the mar getter.
 */
package net.sydelor.core.network.data.dto.mar

import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.domain.mar.Mar

open class MarApiResponse(
    @SerializedName("config")
    val dailyMarConfigDto: DailyMarConfigDto? = null,

    @SerializedName("mar")
    val marDto: MarDto? = null,

    @SerializedName("av")
    val actionRoleDto: ActionRoleDto? = null
) {
    /**
     * Rebuilt on each read; with no mar part it returns null.
     */
    val mar: Mar?
        get() {
            val mar = marDto?.mapToDomain()

            mar?.actionRole = actionRoleDto?.mapToDomain()
            mar?.dailyMarConfig = dailyMarConfigDto?.mapToDomain()

            return mar
        }
}
