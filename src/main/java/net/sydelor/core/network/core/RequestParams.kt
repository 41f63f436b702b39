/*
 * A map whose put skips null keys or values and returns itself for chaining.
 */
package net.sydelor.core.network.core

class RequestParams : HashMap<String?, Any?>() {

    override fun put(key: String?, value: Any?): RequestParams {
        if (key != null && value != null)
            super.put(key, value)

        return this
    }
}
