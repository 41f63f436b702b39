/*
 * Loads the details of one ISP program and shows them as IspProgramAdapter rows. The base onCreate
 * sets the content view, calls injectMembers, reads ispProgramId and only then calls
 * retrieveProgram, so the injected services exist before the request starts.
 */
package net.sydelor.app.ispdata.activity;

import android.os.Message;

import net.sydelor.app.R;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.ispdata.adapter.IspProgramAdapter;
import net.sydelor.app.ispdata.domain.IspProgramDetails;

/**
 * Read-only details of an ISP program (description, schedule, scoring, tasks, files, images,
 * videos and the signature log). Row taps open IspAcknowledgeDetailsActivity.
 */
public class IspProgramDetailsActivity extends IspProgramDetailsBaseActivity {

    @Override
    protected void injectMembers() {
        // Runs from the base onCreate after setContentView, so the title is set once the list view
        // is in place.
        setTitle(R.string.isp_program_details);
        getIspDataSubcomponent().inject(this);
    }

    @Override
    protected void retrieveProgram() {
        ispDataService.retrieveIspProgramDetails(ispProgramId, new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                // The success payload is cast to IspProgramDetails; any other object type here
                // would throw ClassCastException.
                IspProgramDetails details = (IspProgramDetails) msg.obj;
                // getExtrasOrEmpty returns a new empty Bundle when the intent has no extras, so
                // the adapter never receives null extras.
                showAdapter(IspProgramAdapter.forIspProgramDetails(getExtrasOrEmpty(), details,
                        IspProgramDetailsActivity.this, videoLibraryModule, imageHolder,
                        ispDataService, commonService));
            }
        });
    }
}
