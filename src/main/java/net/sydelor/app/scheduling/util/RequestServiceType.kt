/*
 * Enumerates two individual service kinds and one staff service kind.
 */
package net.sydelor.app.scheduling.util

enum class RequestServiceType {
    INDIVIDUAL_SERVICE_1,
    INDIVIDUAL_SERVICE_2,
    STAFF_SERVICE
}
