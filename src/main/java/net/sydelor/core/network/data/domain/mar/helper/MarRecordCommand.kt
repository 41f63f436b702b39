package net.sydelor.core.network.data.domain.mar.helper

/**
 * What a save of one MAR record sends: the MAR and record it belongs to (a recordId of 0 adds a
 * new record), the entry itself, and optionally a PRN record or follow-up to schedule with it.
 */
data class MarRecordCommand(
    val marFormId: String? = null,
    val marId: Long? = null,
    val marVersion: Long? = null,
    val medicationId: Int? = null,
    val recordId: Long? = null,
    val recordVersion: Long? = null,
    val recordType: Int? = null,
    val administerTime: String? = null,
    val administerDate: String? = null,
    val administeredById: Int? = null,
    val comments: String? = null,
    val tqNumber: Int? = null,
    val rowNumber: Int? = null,
    val schedulePrnRecordCommand: SchedulePrnRecordCommand? = null,
    val schedulePrnFollowupCommand: SchedulePrnFollowupCommand? = null,
)
