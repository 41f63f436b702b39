/*
 * Extension that reports whether a details UI state is Loading.
 */
@file:JvmName("TLogDetailsViewModelKt")

package net.sydelor.tlog.ui.details

fun TLogDetailsUiState.isLoading() = this is TLogDetailsUiState.Loading
