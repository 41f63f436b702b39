/*
 * Looks up one record by form id and record id through the view model's repository.
 */
package net.sydelor.app.mar.ui.record.add

internal suspend fun fetchRecord(
    model: MedRecordAddEditViewModel,
    formId: String,
    id: Long
) = model.marDataRepository.retrieveRecord(formId, id)
