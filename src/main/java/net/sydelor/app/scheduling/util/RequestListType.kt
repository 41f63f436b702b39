/*
 * Names the kinds of lists a scheduling request can ask for.
 */
package net.sydelor.app.scheduling.util

enum class RequestListType {
    INDIVIDUAL_LIST,
    PROGRAM_LIST,
    SERVICE_LIST,
    STAFF_SERVICE_LIST,
    ADDRESS_LIST,
    STATE_LIST,
    COUNTRY_LIST,
    IVR_PHONE_LIST
}
