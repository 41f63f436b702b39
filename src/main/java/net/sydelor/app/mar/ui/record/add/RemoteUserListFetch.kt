/*
 * Asks the view model's repository for the users that have the Mar role.
 */
package net.sydelor.app.mar.ui.record.add

internal suspend fun fetchUserList(model: MedRecordAddEditViewModel) =
    model.marDataRepository.retrieveUsersHavingMarRole()
