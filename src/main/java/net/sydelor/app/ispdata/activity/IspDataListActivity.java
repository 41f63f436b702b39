/*
 * Lists the ISP data records of one program and sends the user to the screens that read or add to
 * them. onCreate reads the program id and permission flags from the intent. It then either fetches
 * the list through IspDataService or restores the list and both flags from saved state. Opening a
 * record or creating one sets reloadIspData, and onStart fetches again while that flag is set, so
 * only a successful fetch clears it. The adapter and view holder read the activity's ispDataList
 * field directly, so a refresh only needs to replace that field and call updateList.
 */
package net.sydelor.app.ispdata.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.ispdata.activity.common.IspDataBaseActivity;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.core.analytics.Logger;

/**
 * The ISP data records of one ISP program. A row opens the record's details. "Create" starts data
 * collection, or the program acknowledgement first when the program is not acknowledged yet. The
 * list is fetched again when the user comes back from any of those screens.
 */
public class IspDataListActivity extends IspDataBaseActivity {

    /**
     * These extra keys are shared with the screens this one starts, and the program id goes back
     * out under the same key.
     */
    public static final String EXTRA_ISP_PROGRAM_ID = "isp_program_id";
    public static final String EXTRA_CAN_CREATE_ISP_DATA = "can_create_isp_data";
    public static final String EXTRA_EVV_SUPPORT_DOCUMENT = "extra_evv_support_document";
    public static final String EXTRA_ISP_PROGRAM_ACKNOWLEDGED = "isp_program_id_acknowledge";

    private static final String KEY_ISP_DATA_LIST = "isp_data_list";
    private static final String KEY_ACKNOWLEDGED = "acknowledged";
    private static final String KEY_RELOAD = "reload";

    private static final Logger log = Logger.getLogger(IspDataListActivity.class);

    @Inject
    IspDataService ispDataService;

    private int ispProgramId;
    private boolean canCreateIspData;
    private boolean evvSupportingDocument;
    private boolean acknowledged;
    /**
     * True while a screen opened from here may have changed the records. It is kept across
     * recreation through saved state.
     */
    private boolean reloadIspData;

    private List<IspData> ispDataList = new ArrayList<>();
    private IspDataListAdapter adapter;
    private TextView emptyView;

    /**
     * The acknowledgement screen finishes with RESULT_OK once the program is acknowledged (it has
     * then already started data collection), so later creates skip it.
     */
    private final ActivityResultLauncher<Intent> acknowledgementLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Any other result code, such as the user backing out, leaves acknowledged false,
                // so the next create opens acknowledgement again. Registering in a field
                // initializer meets the AndroidX rule that registration happen before the activity
                // starts.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    acknowledged = true;
                }
            });

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isp_data_isp_data_list);
        getIspDataSubcomponent().inject(this);

        // The launching intent must carry extras, because the bundle is used without a null check.
        // Missing keys read as 0 or false.
        Bundle extras = getIntent().getExtras();
        ispProgramId = extras.getInt(EXTRA_ISP_PROGRAM_ID);
        canCreateIspData = extras.getBoolean(EXTRA_CAN_CREATE_ISP_DATA);
        evvSupportingDocument = extras.getBoolean(EXTRA_EVV_SUPPORT_DOCUMENT);

        RecyclerView recyclerView = findViewById(R.id.isp_data_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new IspDataListAdapter();
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);

        findViewById(R.id.program_details).setOnClickListener(v -> showProgramDetails());

        // A fresh start takes acknowledgement from the intent and fetches. A recreated activity
        // keeps the acknowledgement learned since launch and shows the saved rows without
        // fetching.
        if (savedInstanceState == null) {
            acknowledged = extras.getBoolean(EXTRA_ISP_PROGRAM_ACKNOWLEDGED);
            retrieveIspDataList();
        } else {
            acknowledged = savedInstanceState.getBoolean(KEY_ACKNOWLEDGED);
            // Restored so that a screen opened before recreation still triggers a fetch in the
            // next onStart.
            reloadIspData = savedInstanceState.getBoolean(KEY_RELOAD);
            ispDataList = (List<IspData>) savedInstanceState.getSerializable(KEY_ISP_DATA_LIST);
            updateList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set when another screen was opened from here, as it may have added or deleted a record.
        if (reloadIspData) {
            // On first launch the flag is false, so this does not repeat the fetch already started
            // in onCreate. For example, tapping a row sets the flag true, returning runs this
            // fetch, and onSuccess sets it false.
            retrieveIspDataList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ACKNOWLEDGED, acknowledged);
        outState.putBoolean(KEY_RELOAD, reloadIspData);
        // The cast needs the current list object to be Serializable. The initial ArrayList is, and
        // a fetched list must be as well.
        outState.putSerializable(KEY_ISP_DATA_LIST, (Serializable) ispDataList);
    }

    private void retrieveIspDataList() {
        // Only onSuccess clears reloadIspData, so if the flag was true and onSuccess is never
        // reached, the next onStart fetches again.
        ispDataService.retrieveIspDataList(ispProgramId, new DefaultMessageHandler(this, true) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Message msg) {
                // msg.obj replaces the list object instead of filling the old one. The adapter
                // reads the field on every call, so it sees the new list.
                ispDataList = (List<IspData>) msg.obj;
                log.debug("retrieveIspDataList onSuccess. listSize={}", ispDataList.size());
                reloadIspData = false;
                updateList();
            }
        });
    }

    private void updateList() {
        // Every row is rebound because the whole list may have changed. The empty view shows for a
        // zero-size list, such as a program with no records yet.
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(ispDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Records of an EVV supporting-document program are created from a scheduling slot only.
     */
    private boolean isCreateAllowed() {
        return canCreateIspData && !evvSupportingDocument;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With creation allowed the menu has create, dashboard and logout. Otherwise it has only
        // dashboard and logout.
        if (isCreateAllowed()) {
            MenuHelper.addMenuItems(new int[]{MenuHelper.MENU_ITEM_ID_CREATE, MenuHelper.MENU_ITEM_ID_DASHBOARD,
                    MenuHelper.MENU_ITEM_ID_LOGOUT}, menu, this);
        } else {
            MenuHelper.addMenuItems(new int[]{MenuHelper.MENU_ITEM_ID_DASHBOARD, MenuHelper.MENU_ITEM_ID_LOGOUT},
                    menu, this);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MenuHelper.MENU_ITEM_ID_CREATE) {
            createIspData();
            return true;
        }
        // Items other than create are passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void createIspData() {
        // Set before either branch, so the list is fetched again whether the user lands on data
        // collection or on acknowledgement.
        reloadIspData = true;
        if (acknowledged) {
            ActivityUtils.startActivity(this, new Intent(this, IspDataCollectionActivity.class)
                    .putExtra(EXTRA_ISP_PROGRAM_ID, ispProgramId));
        } else {
            acknowledgementLauncher.launch(new Intent(this, IspAcknowledgementActivity.class)
                    .putExtra(EXTRA_ISP_PROGRAM_ID, ispProgramId));
        }
    }

    /**
     * Does not set reloadIspData, so coming back from program details keeps the rows already
     * shown.
     */
    private void showProgramDetails() {
        ActivityUtils.startActivity(this, new Intent(this, IspProgramDetailsActivity.class)
                .putExtra(EXTRA_ISP_PROGRAM_ID, ispProgramId));
    }

    private void showIspDataDetails(IspData ispData) {
        reloadIspData = true;
        ActivityUtils.startActivity(this, new Intent(this, IspDataDetailsActivity.class)
                .putExtra(IspDataDetailsActivity.EXTRA_ISP_DATA_FORM_ID, ispData.getFormId()));
    }

    private class IspDataListAdapter extends RecyclerView.Adapter<IspDataViewHolder> {

        @Override
        public IspDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
            return new IspDataViewHolder(view);
        }

        @Override
        public void onBindViewHolder(IspDataViewHolder holder, int position) {
            holder.bind(ispDataList.get(position));
        }

        @Override
        public int getItemCount() {
            return ispDataList.size();
        }
    }

    private class IspDataViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView subtitle;

        IspDataViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text1);
            subtitle = view.findViewById(R.id.text2);
            // The listener is set once per holder and looks the record up at click time. A
            // recycled holder therefore opens the record it currently shows.
            view.setOnClickListener(v -> showIspDataDetails(ispDataList.get(getLayoutPosition())));
        }

        void bind(IspData ispData) {
            // Converts the stored collection date from DATE_FORMAT to DISPLAY_DATE_FORMAT for the
            // title.
            title.setText(DateTimeUtils.convertDateFormat(ispData.getDataCollectionDate(),
                    DateTimeUtils.DATE_FORMAT, DateTimeUtils.DISPLAY_DATE_FORMAT));

            // Example: form id 42, an empty entered-by name and status 7 give two lines, the form
            // id line and the deleted notice.
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.form_id)).append(": ").append(ispData.getFormId());
            if (StringUtils.isNotEmpty(ispData.getInputByNameWithTitle())) {
                sb.append("\n").append(getString(R.string.entered_by)).append(": ")
                        .append(ispData.getInputByNameWithTitle());
            }
            // status 7 means the ISP data was deleted
            if (ispData.getStatus() == 7) {
                sb.append("\n").append(getString(R.string.isp_data_deleted));
            }
            subtitle.setText(sb.toString());
        }
    }
}
