/*
 * Lists the clients of the program given in the intent and opens a module screen for the client
 * that is tapped. onCreate injects dependencies, reads the program ID and the target activity
 * class from the extras, and asks commonService for the clients. On success the list is sorted and
 * passed to the adapter. A tap starts activityClazz with the program and client IDs.
 */
package net.sydelor.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.util.Collections;
import java.util.List;

import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.model.adapter.Filterable;

/**
 * Common Activity to display the list of clients of a specific program.
 */
public class ClientListActivity extends AbstractClientListActivity {

    public static final String EXTRA_PROGRAM_ID = "program_id";

    private static final Logger log = Logger.getLogger(ClientListActivity.class);

    private int programId;
    private Class activityClazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before commonService is used below, because the field is unset
        // until then.
        getAppComponent().inject(this);

        Intent intent = getIntent();
        programId = intent.getExtras().getInt(EXTRA_PROGRAM_ID);
        activityClazz = (Class) intent.getExtras().get("module_activity");

        commonService.retrieveClientList(programId, new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                log.debug("retrieveClientList onSuccess. clientListSize={}", ((List) msg.obj).size());
                final List clientList = (List) msg.obj;
                // The list is sorted in place in natural order, so every element must implement
                // Comparable.
                Collections.sort(clientList);
                updateListAdapter(clientList);
            }
        });
    }

    @Override
    protected void onListItemClick(Filterable item) {
        Intent intent = new Intent(this, activityClazz);
        intent.putExtra(EXTRA_PROGRAM_ID, programId);
        intent.putExtra("client_id", ((Client) item).getId());
        ActivityUtils.startActivity(this, intent);
    }
}
