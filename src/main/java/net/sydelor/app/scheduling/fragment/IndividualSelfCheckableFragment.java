/*
 * Shows the schedule's individuals as a searchable single-choice list and returns the tapped
 * client to the calling activity. Once the view exists, the list is fetched asynchronously and
 * sorted. It is then wrapped in an IndividualAdapter seeded with the client from getClient(), so
 * that client appears marked. Search queries filter the fetched list in memory and are ignored
 * until the fetch has finished. A tap toggles the adapter's selection, puts the result under
 * "schedule_client" with RESULT_OK and finishes the activity.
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
import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scheduling.adapter.BaseOptionChooseAdapter;
import net.sydelor.app.util.StringUtils;

/**
 * A fragment for list of individual dialogue fragment.
 *
 */
public class IndividualSelfCheckableFragment extends BaseFilterableFragment {

    /**
     * Created only when the fetch succeeds, so it stays null until then; onSearchQuery checks for
     * that.
     */
    private IndividualAdapter mAdapter;

    /**
     * Full sorted list from the service; filtering always starts from this list, never from the
     * adapter's current items, so clearing the query brings every client back.
     */
    private List<Client> mClients;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts a fresh fetch, whose success builds a new adapter and replaces the
        // one held in mAdapter.
        fetchScheduleIndividualList();
    }

    @Override
    protected String getFilterName() {
        return getString(R.string.label_individual);
    }

    @Override
    protected void onSearchQuery(String filterQuery) {
        if (mClients == null || mAdapter == null) {
            return;
        }

        List<Client> filteredItemList = new ArrayList<>();

        // Matching is a case-insensitive substring test on the same text shown in each cell, so
        // typing part of an id number matches too; an empty query restores the whole list.
        if (StringUtils.isNotEmpty(filterQuery)) {
            filterQuery = filterQuery.toLowerCase();

            for (Client client : mClients) {
                String itemCellTitle = getFormattedClientName(client).toLowerCase();

                if (itemCellTitle.contains(filterQuery)) {
                    filteredItemList.add(client);
                }
            }
        } else {
            filteredItemList.addAll(mClients);
        }

        mAdapter.addFilteredItems(filteredItemList);
    }

    @Override
    protected void getBundleExtras(Bundle args) {
    }

    @Override
    protected void onRecyclerViewItemClick(RecyclerView recyclerView, int position, View view) {
        // setSelectedClient toggles: tapping the client that is already marked clears the
        // selection, so setResult then sends null under "schedule_client".
        mAdapter.setSelectedClient(mAdapter.getItemByPosition(position));
        setResult(mAdapter.getSelectedClient());
    }

    private void setResult(Client client) {
        Intent intent = new Intent();
        intent.putExtra("schedule_client", client);

        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    private void fetchScheduleIndividualList() {
        mScheduleService.retrieveScheduleIndividuals(getProgram(), getService(), new DefaultMessageHandler(mActivity, true, false) {

            @Override
            public void onSuccess(Message msg) {
                // The message object is cast to a client list unchecked; Collections.sort uses
                // Client's natural ordering.
                mClients = (List<Client>) msg.obj;
                Collections.sort(mClients);

                setupAdapter(mClients);
            }
        });
    }

    private void setupAdapter(List<Client> clients) {
        mAdapter = new IndividualAdapter(clients, getClient());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setEmptyMessage(getString(R.string.msg_no_client_found));
    }

    private String getFormattedClientName(Client client) {
        // Joins the list name and id number with "/ ". Both the cell title and the search filter
        // use this text, so changing it also changes what a query matches.
        return StringUtils.joinWithDelimiter("/ ", client.getFormattedNameForList(), client.getIdNumber());
    }

    public class IndividualAdapter extends BaseOptionChooseAdapter<Client> {

        /**
         * Starts as the client passed from getClient() and is replaced by the fetched list's
         * instance once a row with the same id is bound.
         */
        private Client mSelectedClient;

        private IndividualAdapter(List<Client> options, Client selectedClient) {
            super(options);

            this.mSelectedClient = selectedClient;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            Client client = getItemByPosition(position);
            boolean isSelectedClient = isSameClient(client);

            holder.setCellTitle(getFormattedClientName(client));
            holder.setSelectionMark(isSelectedClient);

            // Swapping in the bound instance means getSelectedClient later returns the object from
            // the fetched list rather than the one originally passed in.
            if (isSelectedClient) {
                mSelectedClient = client;
            }
        }

        private boolean isSameClient(Client client) {
            // Clients match by getId() rather than by reference or equals; with no selection,
            // nothing matches.
            return mSelectedClient != null
                    && mSelectedClient.getId() == client.getId();
        }

        private Client getSelectedClient() {
            return  mSelectedClient;
        }

        private void setSelectedClient(Client client) {
            mSelectedClient =  isSameClient(client) ? null : client;
        }
    }
}
