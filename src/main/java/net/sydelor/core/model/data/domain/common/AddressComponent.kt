/*
 * Maps each address part to its component type string, such as STREET_NAME to "route".
 */
package net.sydelor.core.model.data.domain.common

enum class AddressComponent(val value: String) {
    STREET_NUMBER("street_number"),
    STREET_NAME("route"),
    CITY("locality"),
    STATE("administrative_area_level_1"),
    ZIP("postal_code"),
    COUNTRY("country")
}
