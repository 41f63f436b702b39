/*
 * Adds a check that is true only for the Loading state.
 */
@file:JvmName("TLogListViewModelKt")

package net.sydelor.tlog.ui.list

fun TLogListUiState.isLoading(): Boolean = this is TLogListUiState.Loading
