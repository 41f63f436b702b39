package net.sydelor.app.main.biometric

import android.content.Context
import android.os.Bundle
import net.sydelor.core.analytics.CrashReportUtils
import net.sydelor.core.analytics.Logger

private val logger: Logger by lazy { Logger.getLogger(BiometricEvent::class.java) }

/**
 * Logs a biometric event to analytics, with the message (e.g. the prompt's error text) when there
 * is one.
 */
fun log(event: BiometricEvent, context: Context, message: String?) {
    val bundle = Bundle().apply {
        putString("package", context.packageName)
        message?.let { putString("message", it) }
    }
    logger.debug("Biometric event {} {}", event.name, message ?: "")
    CrashReportUtils.logEvent(event.name.lowercase(), bundle)
}

fun BiometricEvent.log(context: Context) = log(this, context, null)
