/*
 * Extension helpers that turn external data feed models into display values: a string resource id,
 * a service description lookup and a yes check.
 */
package net.sydelor.app.ispdata.domain

import android.content.Context

import net.sydelor.app.R

/**
 * A null faceToFace falls through to the required resource, not to no.
 */
fun ExternalDataFeedInfo.getReadableFaceToFace(): Int = when (faceToFace) {
    true -> R.string.yes
    false -> R.string.no
    else -> R.string.required
}

/**
 * Gives an empty string when no entry's id equals billDescCodeId.
 */
fun ExternalDataFeedRef.getServiceDescription(
    billDescCodeId: Long?
): String = serviceDescriptionList
    .find { it.id == billDescCodeId }?.formattedDescription
    ?: ""

/**
 * Compares the trimmed flag to the localized yes text, ignoring case; a null flag gives false.
 */
fun ExternalDataFeedConfig.hasSendServiceDataToFeed(context: Context): Boolean =
    sendServiceDataToFeed?.trim().equals(context.getString(R.string.yes), ignoreCase = true)
