/*
 * Adds an isLoading check on UserSelectionUIState.
 */
@file:JvmName("UserSelectionViewModelKt")

package net.sydelor.clientlist.ui.user

fun UserSelectionUIState.isLoading() = this is UserSelectionUIState.Loading
