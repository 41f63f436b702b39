/*
 * Helper telling whether a drug count list state is Loading.
 */
@file:JvmName("DrugCountListViewModelKt")

package net.sydelor.mar.ui.drug.list

fun DrugCountListUiState.isLoading(): Boolean =
    this is DrugCountListUiState.Loading
