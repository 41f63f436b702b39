/*
 * Immutable, serializable record of one signature: who signed and when, the signature text,
 * deletion state and deleter, and which party signed.
 */
package net.sydelor.app.ispdata.domain

import java.io.Serializable

data class IspSignature(
    val id: Long,
    val signatoryId: Long,
    val signatoryDisplayName: String,
    val createDate: String,
    val signature: String,
    val canDelete: Boolean,
    val deleted: Boolean,
    val deletedByDisplayName: String,
    val deletedDate: String,
    val responseMsg: String,
    val selfSignatory: Boolean,
    val clientSignatory: Boolean
) : Serializable
