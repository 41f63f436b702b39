package net.sydelor.app.ispdata.activity;

import android.os.Message;

import net.sydelor.app.R;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.ispdata.adapter.IspProgramAdapter;
import net.sydelor.app.ispdata.domain.IspProgramAcknowledge;

/**
 * Shows an ISP program that the user has not acknowledged yet, with an Acknowledge/Cancel footer.
 * Acknowledging posts the acknowledgement and goes on to data collection (see the footer in
 * IspProgramAdapter); the EVV ids of a scheduling slot are passed along from this intent.
 */
public class IspAcknowledgementActivity extends IspProgramDetailsBaseActivity {

    @Override
    protected void injectMembers() {
        setTitle(R.string.isp_program_acknowledgement);
        getIspDataSubcomponent().inject(this);
    }

    @Override
    protected void retrieveProgram() {
        ispDataService.retrieveIspProgramAcknowledgementData(ispProgramId, new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                IspProgramAcknowledge acknowledge = (IspProgramAcknowledge) msg.obj;
                showAdapter(IspProgramAdapter.forIspProgramAcknowledgement(getExtrasOrEmpty(), acknowledge,
                        IspAcknowledgementActivity.this, videoLibraryModule, imageHolder,
                        ispDataService, commonService));
            }
        });
    }
}
