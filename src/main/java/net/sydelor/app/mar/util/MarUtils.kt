/*
 * Lookups over medication and record lists, plus the mapping of a due list and a recorded list
 * into the two list states the MAR screens display.
 */
package net.sydelor.app.mar.util

import net.sydelor.app.mar.ui.common.MarViewModel
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.Medication

object MarUtils {

    /**
     * Returns the first medication with that id, or null if none matches.
     */
    fun getMedication(medications: List<Medication>, medicationId: Int): Medication? {
        return medications.firstOrNull { it.id == medicationId }
    }

    fun getRecordsOfDate(
        medicationId: Int,
        tqNumber: Int?,
        records: List<MarRecord>,
        dateInt: Int
    ): List<MarRecord> {
        return records.filter {
            // All three fields must match, so a null tqNumber selects only records whose tqNumber
            // is also null.
            it.medicationId == medicationId
                    && it.tqNumber == tqNumber
                    && it.administerDateInt == dateInt
        }
    }

    fun <T> prepareListState(
        dueList: List<T>,
        recordedList: List<T>
    ): Pair<MarViewModel.ListState<T>, MarViewModel.ListState<T>> {
        var firstListState: MarViewModel.ListState<T> = MarViewModel.ListState.EmptyList()
        var secondListState: MarViewModel.ListState<T> = MarViewModel.ListState.EmptyList()
        if (dueList.isNotEmpty()) {
            firstListState = MarViewModel.ListState.VisibleList(dueList)
        }
        if (recordedList.isNotEmpty()) {
            secondListState = MarViewModel.ListState.VisibleList(recordedList)
        }
        // When both lists are empty, both states become EmptyList(true). If only one list is
        // empty, that one stays EmptyList() without the flag.
        if (dueList.isEmpty() && recordedList.isEmpty()) {
            firstListState = MarViewModel.ListState.EmptyList(true)
            secondListState = MarViewModel.ListState.EmptyList(true)
        }
        return Pair(firstListState, secondListState)
    }

}
