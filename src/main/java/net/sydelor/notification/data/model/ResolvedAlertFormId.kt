/*
 * Wraps a form identifier string in a serializable inline value type.
 */
package net.sydelor.notification.data.model

import java.io.Serializable

import kotlin.jvm.JvmInline

@JvmInline
value class ResolvedAlertFormId(val formId: String) : Serializable
