/*
 * Intent extra keys shared by the MAR screens. The launch helpers in MarViewUtils write record,
 * medication, slot and header values under these names, so a receiving screen must read them back
 * with the same constants.
 */
package net.sydelor.app.mar.util

const val EXTRA_MAR_RECORD_ID = "mar_record_id"

const val EXTRA_MAR_RECORD_VERSION = "mar_record_version"

const val EXTRA_MAR_HEADER_INFO = "mar_header_info"

const val EXTRA_MAR_MED_HEADER_INFO = "mar_medication_header_info"

const val EXTRA_MAR_RECORD_ADMINISTER_DATE = "administer_date"

const val EXTRA_MAR_RECORD_ADMINISTER_TIME = "administer_time"

const val EXTRA_MAR_MEDICATION = "mar_medication"

const val EXTRA_MAR_MEDICATION_ID = "mar_medication_id"

const val EXTRA_MAR_PRN_DESTINATION_ID = "mar_prn_destination_id"

const val EXTRA_MAR_BASE_MED_TYPE = "mar_base_med_type"

const val EXTRA_MAR_MEDICATION_TYPE = "mar_medication_type"

/**
 * Written only when baseMedType is 1, together with the pending and total follow-up counts.
 */
const val EXTRA_MAR_IS_SCHEDULED_ENTRY = "mar_scheduled_entry"

const val EXTRA_MAR_TQ_NUMBER = "mar_tq_number"

/**
 * Carries an ArrayList<Int>, and startRecordActivity writes it only when baseMedType is 2.
 */
const val EXTRA_MAR_AVAILABLE_ROW_NUMBERS = "mar_available_row_number"

const val EXTRA_MAR_TIME_STR = "mar_time_str"

const val EXTRA_MAR_TIME_INT = "mar_time_int"

const val EXTRA_MAR_TEXT = "mar_text_str"

const val EXTRA_MAR_PENDING_FOLLOWUP_COUNT = "mar_pending_followup_count"

const val EXTRA_MAR_FOLLOWUP_COUNT = "mar_followup_count"

const val EXTRA_MAR_RECORD_FOLLOWUP = "mar_record_followup"

const val EXTRA_MAR_IS_FOLLOWED_UP_BY = "mar_is_followup_by"

const val EXTRA_USER_LIST = "mar_user_list"

const val EXTRA_IS_NEW_RECORD = "mar_is_new_record"
