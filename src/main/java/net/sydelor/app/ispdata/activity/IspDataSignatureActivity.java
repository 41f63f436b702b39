package net.sydelor.app.ispdata.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.SignatureActivity;

/**
 * Signature pad for an ISP data record. Done returns the Uri of the saved signature image under
 * EXTRA_SIGNATURE_URI; the data collection screen uploads it with the record.
 */
public class IspDataSignatureActivity extends SignatureActivity {

    public static final String EXTRA_SIGNATURE_URI = "isp_data_signature_uri";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.isp_signature);
        // SignatureActivity is not an IspDataBaseActivity, so the subcomponent is built here.
        getAppComponent().getIspDataSubcomponentFactory().create().inject(this);
    }

    @Override
    public String getMenuTitle() {
        return getString(R.string.done);
    }

    @Override
    public void onDoneSignature(Uri signatureUri) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SIGNATURE_URI, signatureUri));
        finish();
    }
}
