package net.sydelor.core.common.extension

import java.util.Base64
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True when the string is there and holds a visible character; the opposite of isNullOrBlank.
 */
@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrBlank(): Boolean {
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !isNullOrBlank()
}

/**
 * Base64 of the string's UTF-8 bytes, on one line (no wrapping), as sent in request metadata.
 */
fun String.toBase64(): String = Base64.getEncoder().encodeToString(toByteArray(Charsets.UTF_8))

/**
 * Shortens a long text (e.g. a file name) to [maxLength] characters by cutting out its middle, so
 * both the start and the end (the extension) stay readable: "a_very_lon…ame.mp4".
 */
fun String.truncateMiddle(maxLength: Int = 30, ellipsis: String = "…"): String {
    if (length <= maxLength || maxLength <= ellipsis.length) return this
    val kept = maxLength - ellipsis.length
    val tail = kept / 2
    val head = kept - tail
    return take(head) + ellipsis + takeLast(tail)
}
