/*
 * Loads logins from CommonService into a RecyclerView and passes the chosen one to a
 * ChangePasswordFragment. In dual pane, the details fragment lives in the same activity: clicks
 * update it and move the row highlight. In single pane, a click starts detailsActivity with the
 * login as an intent extra. onCreateView finds the recycler, and onViewCreated finds the details
 * fragment, installs an empty adapter, requests the list and registers on EventBus; filter events
 * reselect the first row, and onDestroyView unregisters.
 */
package net.sydelor.app.password.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.view.ItemClickSupport;
import net.sydelor.app.password.activity.BasePasswordResetActivity;
import net.sydelor.app.password.activity.ChangePasswordActivity;
import net.sydelor.app.password.event.UserListFilterEvent;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.view.CustomRecyclerView;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.Utils;
import net.sydelor.app.util.view.adapter.FilterableArrayAdapter;
import net.sydelor.app.util.view.adapter.ViewHolder;
import net.sydelor.app.util.view.dualpaneview.DualPaneUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.model.Login;
import net.sydelor.core.model.adapter.Filterable;
import net.sydelor.core.model.password.PasswordResetLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment allows to show list of users. {@link RecyclerView} is used to populate the list.
 */
public class UserListFragment extends Fragment {

    /**
     * Intent extra key under which onListItemSelected stores the clicked login as a Serializable.
     */
    public static final String KEY_SELECTED_USER = "user";

    private static final Logger log = Logger.getLogger(UserListFragment.class);

    protected boolean dualPane;

    /**
     * Highlighted row in dual pane; starts at 0, is reset by selectFirstItemInList and is read by
     * onBindViewHolder.
     */
    private int selectedRowIndex = 0;

    @Inject
    CommonService commonService;

    @Inject
    protected Application application;

    private CustomRecyclerView recyclerView;

    /**
     * May be null when the activity has no details container, but it is only dereferenced on
     * dual-pane paths.
     */
    private ChangePasswordFragment changePasswordFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((BasePasswordResetActivity) context).getPasswordResetSubcomponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        changePasswordFragment =
                (ChangePasswordFragment) getActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.dual_pane_details_container);

        // Starts empty so the adapter exists before the asynchronous fetch; onSuccess fills this
        // same instance.
        recyclerView.setAdapter(new UserListAdapter(new ArrayList<>()));

        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        onListItemClick(position);
                    }
                });

        dualPane = DualPaneUtils.isDualPane(getActivity(), R.id.dual_pane_details_container);
        // At this point the adapter is still empty, so in dual pane the details fragment is
        // updated with null until data arrives.
        selectFirstItemInList();

        commonService.retrieveUserList(new DefaultMessageHandler(getActivity()) {

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Message msg) {
                // Keeps logins whose SSO flag is null or FALSE, dropping SSO-enabled users, then
                // sorts them by Login's natural order.
                List<Login> listItems =
                        ((List<Login>) msg.obj).stream()
                                .filter(l -> l.getSsoEnabled() == null || Boolean.FALSE.equals(l.getSsoEnabled()))
                                .collect(Collectors.toList());

                log.debug("retrieveUsers onSuccess. listSize={}", listItems.size());
                Collections.sort(listItems);

                UserListAdapter adapter = (UserListAdapter) recyclerView.getAdapter();
                adapter.addAll(listItems);
                adapter.setShowEmptyView(true);
                adapter.notifyDataSetChanged();

                // Runs again once the rows exist, so in dual pane row 0 now reaches the details
                // fragment.
                selectFirstItemInList();
            }
        }, PasswordResetLogin.class);

        // The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        log.debug("onViewCreated, registered for eventBus.");
    }

    protected void selectFirstItemInList() {
        if (dualPane) {
            selectedRowIndex = 0;
            selectItemInList(0);
        }
    }

    /**
     * Example: with 3 items, index 3 throws ArrayIndexOutOfBoundsException; with 0 items any index
     * clears the details fragment with null.
     */
    protected void selectItemInList(int index) {
        int listItemCount = recyclerView.getAdapter().getItemCount();
        if (listItemCount > 0) {
            if (index >= listItemCount) {
                throw new ArrayIndexOutOfBoundsException("list item count = " + listItemCount +
                        ", but position given = " + index);
            }

            updateDetailsFragment(((UserListAdapter) recyclerView.getAdapter()).getItem(index));
        } else {
            updateDetailsFragment(null);
        }
    }

    /**
     * Hook for subclasses to pick the activity started in single pane.
     */
    protected Class<? extends Activity> detailsActivity() {
        return ChangePasswordActivity.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list, container, false);

        this.recyclerView = view.findViewById(R.id.recycler_view);
        Utils.setContentDescription(recyclerView, R.string.user_list);

        return view;
    }

    private void updateDetailsFragment(Object item) {
        ChangePasswordFragment fragment = detailsFragment();

        // changePasswordFragment.update(item)
        // may sometime be called from selectItemInList(int)
        // before changePasswordFragment has had a chance to be populated
        // from onCreateView.
        if (fragment.getView() != null) {
            fragment.update(item);
        }
    }

    public RecyclerView.Adapter getListAdapter() {
        return recyclerView.getAdapter();
    }

    protected ChangePasswordFragment detailsFragment() {
        return changePasswordFragment;
    }

    /**
     * In dual pane, clicking row 2 while row 0 was selected updates the details and rebinds rows 2
     * and 0, so the highlight moves. In single pane, the item is put on an intent built from the
     * application context, and the details activity is started.
     */
    public void onListItemClick(int position) {
        if (dualPane) {
            selectItemInList(position);

            int previouslySelectedRowIndex = selectedRowIndex;
            selectedRowIndex = position;
            recyclerView.getAdapter().notifyItemChanged(selectedRowIndex);
            recyclerView.getAdapter().notifyItemChanged(previouslySelectedRowIndex);
        } else {
            Intent intent = new Intent(application, detailsActivity());
            onListItemSelected(((UserListAdapter) recyclerView.getAdapter()).getItem(position), intent);
            ActivityUtils.startActivity(getActivity(), intent);
        }
    }

    protected void onListItemSelected(Object item, Intent intent) {
        // The item must implement Serializable, or the cast throws ClassCastException.
        intent.putExtra(KEY_SELECTED_USER, (Serializable) item);
    }

    /**
     * Delivered on the main thread; any filter event resets dual-pane selection to row 0, because
     * filtering can change which item sits at each position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListAccordingToSearchResult(UserListFilterEvent eventData) {
        selectFirstItemInList();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated, so a destroyed view no longer receives filter
        // events.
        EventBus.getDefault().unregister(this);
        log.debug("onDestroyView, unregister eventBus.");
        super.onDestroyView();
    }

    /**
     * Caches the two text views and the row view, so binding and background changes avoid repeated
     * lookups.
     */
    private static class UserListViewHolder extends RecyclerView.ViewHolder {

        protected TextView listDisplayNameWithTitleTextView;

        protected TextView loginNameTextView;

        protected View rowView;

        public UserListViewHolder(View view) {
            super(view);
            this.listDisplayNameWithTitleTextView = (TextView) ViewHolder.get(view, R.id.text1);
            this.loginNameTextView = (TextView) ViewHolder.get(view, R.id.text2);
            this.rowView = view;
        }
    }

    /**
     * A non-static inner class, so binding can read the fragment's dualPane and selectedRowIndex.
     */
    private class UserListAdapter extends FilterableArrayAdapter<UserListViewHolder> {

        public UserListAdapter(List<Filterable> list) {
            super(UserListFragment.this.getContext(), 0, list);
        }

        @Override
        public UserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
            return new UserListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(UserListViewHolder holder, int position) {
            Login detail = (Login) getItem(position);

            holder.listDisplayNameWithTitleTextView.setText(detail.getDisplayNameWithTitleForList());
            holder.loginNameTextView.setText(detail.getLoginName());

            // Both branches set a color because recycled rows would otherwise keep an old
            // highlight; 0 is fully transparent.
            if (dualPane) {
                if (selectedRowIndex == position) {
                    holder.rowView.setBackgroundColor(ThemeUtils.getThemeAttrColor(getContext(),
                            R.attr.colorSecondary));
                } else {
                    holder.rowView.setBackgroundColor(0);
                }
            }
        }
    }
}
