/*
 * Reacts to a spinner choice by looking up the chosen schedule type's category, turning the
 * activity's individual-service flag on only for the category "CLIENT", and then refreshing the
 * activity's schedule-type view.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import android.view.View
import android.widget.AdapterView

class ScheduleTypeSelectionListener(
        private val scheduleTypesMap: Map<String, String>,
        private val scheduleTypes: List<String>,
        private val activity: SelfSchedulingActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val selectedScheduleTypeCategory = scheduleTypesMap[scheduleTypes[position]]

        activity.isIndividualServiceEnabled = selectedScheduleTypeCategory != null &&
                selectedScheduleTypeCategory == "CLIENT"

        activity.updateScheduleTypeView()

        // When the callback has no row view, the reset is skipped, so other fields and errors are
        // cleared only for a selection that comes with a view.
        if (view != null) {
            activity.resetOtherViewAndErrors()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
