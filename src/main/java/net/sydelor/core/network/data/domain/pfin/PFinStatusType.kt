/*
 * Maps PFin status enum names to the integer codes that search requests send.
 */
package net.sydelor.core.network.data.domain.pfin

enum class PFinStatusType(val statusCode: Int) {

    Approved(3),
    Deleted(7);

    companion object {

        /**
         * Returns null, rather than throwing, for any name that is not an exact constant name.
         */
        fun getStatusCode(status: String): Int? =
            try {
                PFinStatusType.valueOf(status).statusCode
            } catch (e: IllegalArgumentException) {
                null
            }
    }
}
