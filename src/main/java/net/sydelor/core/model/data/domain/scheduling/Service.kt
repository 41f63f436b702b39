package net.sydelor.core.model.data.domain.scheduling

/**
 * A service a slot can be booked for (an individual's or a staff service), shown by its
 * display name. T is the subclass itself. id and isLocationTypeRequired (the server's
 * vendorLocationRequired) are set after construction by the DTO mappers.
 */
abstract class Service<T> {
    var id: Int = 0

    var isLocationTypeRequired: Boolean = false

    abstract val displayName: String
}
