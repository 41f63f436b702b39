/*
 * Contract for logging a database message together with a report tag.
 */
package net.sydelor.core.analytics

interface DatabaseLogger {
    fun log(message: String, reportTag: String, dbClassName: String)
}
