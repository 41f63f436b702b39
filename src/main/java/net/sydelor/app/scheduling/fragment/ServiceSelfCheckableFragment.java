/*
 * Shows a searchable list of services and returns the one the user picks to the calling activity.
 * The staff_service_flag argument chooses between fetching staff services and fetching individual
 * services filtered by user, client, program and event date. Either list is sorted and stored in
 * mServices, then wrapped in a ServiceAdapter that starts with getService() selected. Search
 * queries rebuild the adapter's visible items from mServices. Tapping a row toggles the selection,
 * puts it in the result Intent under getServiceKey() and finishes.
 */
package net.sydelor.app.scheduling.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scheduling.adapter.BaseOptionChooseAdapter;
import net.sydelor.app.scheduling.domain.IndividualService;
import net.sydelor.app.scheduling.domain.Service;
import net.sydelor.app.scheduling.domain.StaffService;
import net.sydelor.app.util.StringUtils;
import net.sydelor.core.model.Login;

public class ServiceSelfCheckableFragment extends BaseFilterableFragment {

    private List<? extends Service> mServices;
    private ServiceAdapter mAdapter;
    private boolean staffServiceEnable;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing flag reads as false, which leads to the individual service list.
            staffServiceEnable = bundle.getBoolean("staff_service_flag");
        }
        if (staffServiceEnable) {
            fetchScheduleStaffService();
        } else {
            fetchScheduleServiceList();
        }
    }

    @Override
    protected String getFilterName() {
        return staffServiceEnable
                ?
                getString(R.string.staff_service)
                : getString(R.string.label_service);
    }

    @Override
    protected void onSearchQuery(String query) {
        // Queries that arrive before the fetch has finished and the adapter exists are ignored.
        if (mServices == null || mAdapter == null) {
            return;
        }

        List<Service> filteredServices = new ArrayList<>();
        // Matching is case-insensitive on the display name, so the query "resp" matches "Respite
        // Care". An empty query shows the full list again.
        if (StringUtils.isNotEmpty(query)) {
            String lowerCaseQuery = query.toLowerCase();
            for (Service service : mServices) {
                if (service.getDisplayName().toLowerCase().contains(lowerCaseQuery)) {
                    filteredServices.add(service);
                }
            }
        } else {
            filteredServices.addAll(mServices);
        }

        mAdapter.addFilteredItems(filteredServices);

    }

    @Override
    protected void onRecyclerViewItemClick(RecyclerView recyclerView, int position, View view) {
        // Tapping the row that is already selected clears the selection, so the result sent back
        // can then be null.
        mAdapter.setSelectedService((Service) mAdapter.getItemByPosition(position));
        setResult(mAdapter.getSelectedService());
    }

    private void setResult(Service service) {
        Intent intent = new Intent();
        // The service is stored under getServiceKey(), which the caller must read with the same
        // key.
        intent.putExtra(getServiceKey(), service);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    private void setupAdapter(List<? extends Service> data) {
        // getService() supplies the service chosen earlier, so its row shows as selected on first
        // bind.
        mAdapter = new ServiceAdapter(data, getService());
        mRecyclerView.setAdapter(mAdapter);
        // The empty message matches the kind of list that was fetched.
        mRecyclerView.setEmptyMessage(staffServiceEnable
                ?
                getString(R.string.msg_no_staff_service_found)
                : getString(R.string.msg_no_service_found));
    }

    private void fetchScheduleStaffService() {
        mScheduleService.retrieveScheduleStaffServices(new DefaultMessageHandler(mActivity, true, false) {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Message msg) {
                super.onSuccess(msg);
                // Sorts the list in place by the services' natural ordering before storing it, so
                // both the full list and the search results keep that order.
                Collections.sort((List<StaffService>) msg.obj);
                mServices = (List<StaffService>) msg.obj;
                setupAdapter(mServices);
            }
        });
    }

    private void fetchScheduleServiceList() {
        // The logged-in user's id, along with the client, program and event date, narrows the
        // services the server returns.
        Login login = userContext.getLoggedInUser(requireActivity());
        mScheduleService.retrieveScheduleServices(isStaffSlot(), login.getId(), getClient(), getProgram(), getEventDate(),
                new DefaultMessageHandler(mActivity, true, false) {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Message msg) {
                        Collections.sort((List<IndividualService>) msg.obj);
                        mServices = (List<IndividualService>) msg.obj;
                        setupAdapter(mServices);
                    }
                });
    }

    /**
     * Marks the selected service with a checkmark, matching services by id. It holds one selection
     * at a time, and that selection can be null.
     */
    @SuppressWarnings("unchecked")
    public static class ServiceAdapter extends BaseOptionChooseAdapter<Service> {

        private Service mSelectedService;

        private ServiceAdapter(List<? extends Service> items, Service selectedService) {
            // The list is widened with an unchecked cast so that lists of either service subtype
            // fit the base adapter.
            super((List<Service>) items);
            mSelectedService = selectedService;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

            Service service = getItemByPosition(position);

            // Matches by id rather than by reference, since the preselected service may be a
            // different object from the list item.
            boolean selected = isSameService(service);

            holder.setCellTitle(service.getDisplayName());
            holder.setSelectionMark(selected);

            if (selected) {
                // Swaps the stored selection for the list's own instance that has the same id.
                mSelectedService = service;
            }
        }

        private Service getSelectedService() {
            return mSelectedService;
        }

        private void setSelectedService(Service service) {
            // This is a toggle: with service 5 selected, passing service 5 clears the selection,
            // while passing service 7 selects 7.
            this.mSelectedService = isSameService(service) ? null : service;
        }

        private boolean isSameService(Service service) {
            // With nothing selected, no row matches, so every row binds without a mark.
            return mSelectedService != null && mSelectedService.getId() == service.getId();
        }
    }
}
