/*
 * A key function that ignores its argument and always returns null.
 */
package net.sydelor.notification.ui.alerts

internal object AlertItemKeyDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
