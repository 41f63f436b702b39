/*
 * Shows a filterable list of programs fetched asynchronously from CommonService. Tapping a program
 * opens ClientListActivity with the program id and an activity class named by the caller in the
 * starting intent. onCreate resolves that class, injects dependencies and sends the request. The
 * success callback sorts the list and fills the adapter. If the intent asks for it, the callback
 * also starts location updates and ties a loading dialog to their status. The inner adapter binds
 * each Program's name and site name into a two-line row.
 */
package net.sydelor.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.ThLoadingDialog;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.service.RetrieveLocationStatus;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.view.AbstractFilterableListActivity;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.view.adapter.FilterableArrayAdapter;
import net.sydelor.app.util.view.adapter.ViewHolder;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.model.adapter.Filterable;

public class ProgramListActivity extends AbstractFilterableListActivity<ProgramListActivity.ProgramListAdapter> {
    private static final Logger log = Logger.getLogger(ProgramListActivity.class);

    //dependency
    @Inject
    CommonService commonService;

    /**
     * The code in this class, including the location callback in onCreate, reads this field, which
     * the activity's own injector fills.
     */
    @Inject
    LocationService locationService;

    // UI
    private ThLoadingDialog loadingDialog;

    // data
    private Class activityClazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.verbose("onCreate");

        // Injection must finish before commonService is used further down in onCreate.
        getAppComponent().inject(this);

        // The success callback below captures this bundle and reads the location flag from it.
        Bundle extras = getIntent().getExtras();
        try {
            String className = extras.getString("module_activity");
            // Resolves the class by its full name; if the lookup fails, activityClazz stays null
            // and onListItemClick then forwards null as the module_activity extra.
            activityClazz = Class.forName(className);
            log.debug("Class Name={}", activityClazz);
        } catch (ClassNotFoundException e) {
            log.debug("Couldn't find activity class for the given path.");
        }

        // Created before the request is sent, so the location callback can show and dismiss it.
        loadingDialog = new ThLoadingDialog(this);

        //sending async request
        commonService.retrieveProgramList(new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                // msg.obj is cast unchecked to List<Program>; the sort uses Program's natural
                // order and reorders that same list in place before it reaches the adapter.
                log.debug("retrieveProgramList onSuccess. programListSize={}", ((List<Program>) msg.obj).size());
                Collections.sort(((List<Program>) msg.obj));
                updateListAdapter(msg);

                // Location updates start only after the program list has arrived, and only when
                // the caller set extra_location_service_required; getBoolean returns false when
                // the key is absent.
                if (extras.getBoolean("extra_location_service_required")) {
                    // Every status other than LOADING dismisses the dialog, so the dialog shows
                    // only while the status is LOADING.
                    locationService.addRetrieveLocationCallback(retrieveLocationStatus -> {
                        if (retrieveLocationStatus == RetrieveLocationStatus.LOADING) {
                            loadingDialog.show();
                        } else {
                            loadingDialog.dismiss();
                        }
                    });
                    locationService.startLocationUpdates(ProgramListActivity.this);
                }
            }
        });
    }

    @Override
    protected FilterableArrayAdapter createAdapter(List<Filterable> showAllList) {
        return new ProgramListAdapter(showAllList);
    }

    @Override
    protected void onListItemClick(Filterable listItem) {
        Program program = (Program) listItem;
        Intent intent = new Intent(this, ClientListActivity.class);
        intent.putExtra("program_id", program.getId());
        // Class implements Serializable, so the class object itself travels in the intent, not its
        // name.
        intent.putExtra("module_activity", activityClazz);
        ActivityUtils.startActivity(this, intent);
    }

    // Adapter
    public class ProgramListAdapter extends FilterableArrayAdapter<ProgramsViewHolder> {

        /**
         * An inner, non-static class, so it can hand the enclosing activity to the base adapter as
         * its context.
         */
        public ProgramListAdapter(List<Filterable> showAllList) {
            super(ProgramListActivity.this, showAllList);
        }

        @Override
        public ProgramsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use the two-line list_item_2 layout; they are inflated without being attached
            // to the parent, as RecyclerView expects.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
            return new ProgramListActivity.ProgramsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ProgramsViewHolder holder, int position) {
            // Each item is cast to Program; text1 shows the program name and text2 the site name.
            Program program = (Program) getItem(position);
            holder.programNameTextView.setText(program.getName());
            holder.siteNameTextView.setText(program.getSiteName());
        }
    }

    /**
     * Static, since it needs no access to the activity; it keeps both text views so binding does
     * not look them up again.
     */
    private static class ProgramsViewHolder extends RecyclerView.ViewHolder {
        protected TextView programNameTextView;
        protected TextView siteNameTextView;

        public ProgramsViewHolder(View view) {
            super(view);
            programNameTextView = (TextView) ViewHolder.get(view, R.id.text1);
            siteNameTextView = (TextView) ViewHolder.get(view, R.id.text2);
        }
    }

}
