/*
 * Base fragment for a searchable, clickable list screen in the scheduling flow. When attached, it
 * takes its host as a ScheduleBaseActivity and has that activity's schedule subcomponent inject
 * the user context and schedule service. When the view is created, it reads the arguments, sets up
 * the recycler view with a vertical linear layout and item-click support, and turns on the options
 * menu. Menu creation adds a search view whose text changes are passed to the subclass. Subclasses
 * supply the filter name, search handling, item-click handling and the reading of any extra
 * arguments.
 */
package net.sydelor.app.scheduling.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.util.view.ItemClickSupport;
import net.sydelor.app.scheduling.activity.ScheduleBaseActivity;
import net.sydelor.app.scheduling.domain.Service;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.RequestListType;
import net.sydelor.app.util.view.CustomRecyclerView;
import net.sydelor.app.util.view.Utils;
import net.sydelor.core.preferences.UserContext;

public abstract class BaseFilterableFragment extends Fragment {

    /**
     * Null until onAttach runs injection, so neither service may be used before the fragment is
     * attached.
     */
    @Inject
    public UserContext userContext;

    @Inject
    public ScheduleService mScheduleService;

    /**
     * Set in onAttach and used as the context for the layout manager and the keyboard helpers, so
     * those steps depend on attach coming first.
     */
    public Activity mActivity;
    public CustomRecyclerView mRecyclerView;

    private RequestListType requestListType;
    private Client mClient;
    private Program mProgram;
    private Service mService;
    private String mServiceKey;
    private boolean staffSlot;
    private String mEventDate;
    /**
     * Filled only from the arguments, and stays null when the caller passes no list.
     */
    private List<SelectableItem> selectableItems;
    private SelectableItem selectedItem;
    private String emptyMessage;

    /**
     * The host must be a ScheduleBaseActivity or the cast throws. Injection finishes here, before
     * onCreateView, so the subclass callbacks made during view creation can already use the
     * injected services.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        ((ScheduleBaseActivity) mActivity).getScheduleSubcomponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_schedule_option_choose, container, false);

        // Arguments are read before the recycler view is looked up, so getBundleExtras runs while
        // mRecyclerView is still null.
        getBundleData(getArguments());
        initBaseView(view);
        prepareRecyclerView();

        // Without this call onCreateOptionsMenu is never invoked, and no search field appears.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filterable_fragment, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        // Assumes the menu item's action view is the appcompat SearchView; any other widget makes
        // this cast throw.
        SearchView searchView = (SearchView) menuItem.getActionView();

        // The label string is used as a format pattern, with the subclass's getFilterName() result
        // as its only argument.
        searchView.setQueryHint(String.format(getString(R.string.label_filter), getFilterName()));
        setupSearchViewQueryListener(searchView);
        Utils.hideKeyboardSearchOnDoneButtonClick(mActivity, searchView);
    }

    public RequestListType getRequestListType() {
        return requestListType;
    }

    public Client getClient() {
        return mClient;
    }

    public Program getProgram() {
        return mProgram;
    }

    public Service getService() {
        return mService;
    }

    public String getServiceKey() {
        return mServiceKey;
    }

    public boolean isStaffSlot() {
        return staffSlot;
    }

    public String getEventDate() {
        return mEventDate;
    }

    public List<SelectableItem> getSelectableItems() {
        return selectableItems;
    }

    public SelectableItem getSelectedItem() {
        return selectedItem;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    private void initBaseView(View view) {
        // Assumes the layout's recycler_view element is a CustomRecyclerView.
        mRecyclerView = (CustomRecyclerView) view.findViewById(R.id.recycler_view);
    }

    private void prepareRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        setRecyclerViewClickListener();
    }

    private void setRecyclerViewClickListener() {
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                // Only the adapter position and clicked view are passed on; the subclass maps the
                // position to its own data.
                onRecyclerViewItemClick(recyclerView, position, view);
            }
        });
    }

    /**
     * Submitting only hides the keyboard, and filtering happens on every keystroke through
     * onSearchQuery. Returning true tells the SearchView that the event was handled.
     */
    public void setupSearchViewQueryListener(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Utils.clearFocusAndHideKeyboard(mActivity);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                onSearchQuery(query);

                return true;
            }
        });
    }

    private void getBundleData(Bundle args) {
        // With no arguments every field keeps its default of null or false, and getBundleExtras is
        // not called either.
        if (args == null) {
            return;
        }

        if (args.containsKey("list_type")) {
            requestListType = (RequestListType) args.getSerializable("list_type");
        }

        if (args.containsKey("schedule_client")) {
            mClient = (Client) args.getSerializable("schedule_client");
        }

        if (args.containsKey("schedule_program")) {
            mProgram = (Program) args.getSerializable("schedule_program");
        }

        // the stored key names the bundle entry that holds the service
        if (args.containsKey("schedule_selected_service_key")) {
            mServiceKey = args.getString("schedule_selected_service_key");
            // If the key names an entry that is not present, getSerializable returns null and
            // mService stays null.
            mService = (Service) args.getSerializable(mServiceKey);
        }

        if (args.containsKey("schedule_staff_slot")) {
            staffSlot = args.getBoolean("schedule_staff_slot");
        }

        if (args.containsKey("slot_event_date")) {
            mEventDate = args.getString("slot_event_date");
        }

        if (args.containsKey("selectable_items")) {
            selectableItems = args.getParcelableArrayList("selectable_items");

            // selected_item is read only when selectable_items is present; on its own it is
            // ignored.
            if (args.containsKey("selected_item")) {
                selectedItem = args.getParcelable("selected_item");
            }
        }

        if (args.containsKey("empty_message")) {
            emptyMessage = args.getString("empty_message");
        }

        // Called last, so the subclass can already rely on the getters above when it reads its own
        // keys.
        getBundleExtras(args);
    }

    protected abstract void getBundleExtras(Bundle args);

    protected abstract String getFilterName();

    /**
     * Receives the full current query text after every change, including an empty string when the
     * field is cleared.
     */
    protected abstract void onSearchQuery(String text);

    protected abstract void onRecyclerViewItemClick(RecyclerView recyclerView, int position, View v);
}
