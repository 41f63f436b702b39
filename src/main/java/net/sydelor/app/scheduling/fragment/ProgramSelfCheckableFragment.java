/*
 * Shows the programs available for the schedule as a searchable single-choice list and returns the
 * tapped program to the calling activity. After view creation it asks the schedule service for
 * programs matching getClient() and getService(). It sorts them and builds a ProgramAdapter that
 * marks the program from getProgram(). Queries filter the fetched list by program and site name,
 * and are ignored before the fetch completes. A tap toggles the selection and finishes the
 * activity with the program under "schedule_program".
 */
package net.sydelor.app.scheduling.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scheduling.adapter.BaseOptionChooseAdapter;
import net.sydelor.app.util.StringUtils;

/**
 * A fragment for list of program dialogue fragment.
 *
 */
public class ProgramSelfCheckableFragment extends BaseFilterableFragment {

    /**
     * Null until the fetch succeeds; onSearchQuery returns early while it is null.
     */
    private ProgramAdapter mAdapter;

    /**
     * Sorted source list; every query filters from it, so earlier queries never narrow later ones.
     */
    private List<Program> mPrograms;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every new view refetches, and the success callback replaces the adapter.
        fetchScheduleProgramList();
    }

    @Override
    protected String getFilterName() {
        return getString(R.string.label_program);
    }

    @Override
    protected void onSearchQuery(String filterQuery) {
        if (mPrograms == null || mAdapter == null) {
            return;
        }

        List<Program> filteredItemList = new ArrayList<>();

        // Case-insensitive substring match on "name (site)", so searching a site name lists all
        // programs at that site; an empty query shows every program.
        if (StringUtils.isNotEmpty(filterQuery)) {
            filterQuery = filterQuery.toLowerCase();

            for (Program program : mPrograms) {
                String itemName = getFormattedProgramWithSiteName(program).toLowerCase();

                if (itemName.contains(filterQuery)) {
                    filteredItemList.add(program);
                }
            }
        } else {
            filteredItemList.addAll(mPrograms);
        }

        mAdapter.addFilteredItems(filteredItemList);
    }

    @Override
    protected void getBundleExtras(Bundle args) {
    }

    @Override
    protected void onRecyclerViewItemClick(RecyclerView recyclerView, int position, View view) {
        // Tapping the already-marked program clears the selection, and the result then carries
        // null under "schedule_program".
        mAdapter.setSelectedProgram(mAdapter.getItemByPosition(position));
        setResult(mAdapter.getSelectedProgram());
    }

    private void setResult(Program program) {
        Intent intent = new Intent();
        intent.putExtra("schedule_program", program);

        // The result is set before finish so the calling activity receives it.
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    private void fetchScheduleProgramList() {
        mScheduleService.retrieveSchedulePrograms(getClient(), getService(), new DefaultMessageHandler(mActivity, true, false) {

            @Override
            public void onSuccess(Message msg) {
                // Unchecked cast of the message object; sorting relies on Program's natural
                // ordering.
                mPrograms = (List<Program>) msg.obj;
                Collections.sort(mPrograms);

                setupAdapter(mPrograms);
            }
        });
    }

    private String getFormattedProgramWithSiteName(Program program) {
        // For example, name "Day Care" with site "North" gives "Day Care (North)"; the same text
        // is shown in cells and searched.
        return program.getName() + " (" + program.getSiteName() + ")";
    }

    private void setupAdapter(List<Program> programs) {
        mAdapter = new ProgramAdapter(programs, getProgram());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setEmptyMessage(getString(R.string.msg_no_program_found));
    }

    private class ProgramAdapter extends BaseOptionChooseAdapter<Program> {

        /**
         * Begins as the program from getProgram() and becomes the list's own instance when a row
         * with the same id is bound.
         */
        private Program mSelectedProgram;

        private ProgramAdapter(List<Program> options, Program selectedProgram) {
            super(options);

            this.mSelectedProgram = selectedProgram;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            Program program = getItemByPosition(position);
            boolean isSelectedProgram = isSameProgram(program);

            holder.setCellTitle(getFormattedProgramWithSiteName(program));
            holder.setSelectionMark(isSelectedProgram);

            // After this swap, getSelectedProgram returns the fetched object instead of the one
            // first passed to the constructor.
            if (isSelectedProgram) {
                mSelectedProgram = program;
            }
        }

        private boolean isSameProgram(Program program) {
            // Programs match by getId(); when nothing is selected, no row is marked.
            return mSelectedProgram != null
                    && mSelectedProgram.getId() == program.getId();
        }

        private Program getSelectedProgram() {
            return  mSelectedProgram;
        }

        private void setSelectedProgram(Program program) {
            // Clears the selection if the same program is chosen again, otherwise selects the new
            // one.
            mSelectedProgram =  isSameProgram(program) ? null : program;
        }
    }
}
