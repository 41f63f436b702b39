/*
 * Sends each database message to the debug log, and records the report tag joined with the
 * database class name in the crash report log.
 */
package net.sydelor.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DatabaseLoggerImpl @Inject constructor() : DatabaseLogger {
    companion object {
        private val log: Logger = Logger.getLogger(DatabaseLoggerImpl::class.java)
    }

    override fun log(message: String, reportTag: String, dbClassName: String) {
        log.debug(message)
        CrashReportUtils.log("$reportTag $dbClassName")
    }
}
