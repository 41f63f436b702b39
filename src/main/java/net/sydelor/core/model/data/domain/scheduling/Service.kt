package net.sydelor.core.model.data.domain.scheduling

/**
 * A service a slot can be booked for (an individual's or a staff service), shown by its
 * display name. T is the subclass itself.
 */
abstract class Service<T> {
    abstract val displayName: String
}
