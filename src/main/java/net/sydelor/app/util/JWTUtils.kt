/*
 * Reads the expiry claim from a JWT's payload and decides whether to show an expiry alert. The
 * alert is due when the token expires within 48 hours and any postponed reminder time has already
 * passed.
 */
package net.sydelor.app.util

import android.util.Base64
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object JWTUtils {
    @JvmStatic
    fun jwtExpireTimeInMillis(jwtToken: String): Date {
        // Index 1 is the payload segment. Input with no dot has no such element, so the lookup
        // throws.
        val chunks = jwtToken.split(".")
        // JWT segments are base64url encoded
        val decoder = Base64.decode(chunks[1], Base64.URL_SAFE)
        val responseBody = String(decoder, StandardCharsets.UTF_8)
        val jsonObject = JsonParser.parseString(responseBody).asJsonObject
        val cal = Calendar.getInstance(TimeZone.getDefault())
        // exp is in seconds since the epoch, so it is scaled to milliseconds, e.g. 1700000000
        // becomes 1700000000000.
        cal.timeInMillis = jsonObject.get("exp").asLong * 1000L
        return cal.time
    }

    @JvmStatic
    fun shouldShowExpiryAlert(tomorrowRemainderTime: Long, expireTime: Date): Boolean {
        // -1 means no reminder has been set, so that alone allows the alert.
        val remindTimeLessThanCurrentTime = tomorrowRemainderTime == -1L || Date(tomorrowRemainderTime).before(Date())
        val timeRemainingUntilExpiry = expireTime.time - System.currentTimeMillis()
        // 48 hours is 172800000 ms. A token that has already expired gives a negative remainder
        // and also passes this check.
        return timeRemainingUntilExpiry <= 48.toDuration(DurationUnit.HOURS).inWholeMilliseconds && remindTimeLessThanCurrentTime
    }
}
