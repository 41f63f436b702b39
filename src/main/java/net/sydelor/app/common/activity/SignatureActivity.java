/*
 * Base screen for drawing a signature on a full-screen white SignatureView and returning it as an
 * image file. Subclasses supply the title of the first menu item and receive the image's URI in
 * onDoneSignature. On recreation, the strokes are kept by saving the view's coordinate list in the
 * instance state and rebuilding the view from that list in onCreate. A configuration change that
 * the activity handles itself clears the strokes instead. The back action and the done action both
 * check first whether the drawing is empty.
 */
package net.sydelor.app.common.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.media.ImageUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.widget.SignatureView;
import net.sydelor.core.common.utils.MediaHelper;

public abstract class SignatureActivity extends CommonAppCompatActivity {

    private static final String SIGNATURE_IMAGE_NAME = "signature";
    /**
     * Bundle key for the saved coordinate list; the key is written only when the drawing is
     * non-empty at save time.
     */
    private static final String KEY_SIGNATURE_COORDINATES = "key_signature_coordinates";

    private SignatureView signatureView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // savedInstanceState is null on a first launch; getSignatureView handles both that case
        // and a restore.
        signatureView = getSignatureView(this, savedInstanceState);
        signatureView.setBackgroundColor(Color.WHITE);

        setContentView(signatureView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 105: done, 102: cancel, 103: clear
        MenuHelper.addMenuItems(new int[]{105, 102, 103}, menu, this);
        // Retitles the item at index 0 with the subclass's title.
        menu.getItem(0).setTitle(getMenuTitle());
        return true;
    }

    public abstract String getMenuTitle();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 105:
                // An empty drawing is not saved; a message is shown and the screen stays open.
                if (isEmptySignature()) {
                    Snackbar.make(signatureView, R.string.msg_empty_signature, Snackbar.LENGTH_LONG).show();
                } else {
                    onDoneSignature(getSignature());
                }
                break;
            case 102:
                finish();
                break;
            case 103:
                clearSignature();
                break;
        }

        // Every branch falls through to the base handler, and the menu receives its return value.
        return super.onOptionsItemSelected(item);
    }

    private void clearSignature() {
        signatureView.clear();
        signatureView.postInvalidate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only for configuration changes the activity handles itself; the drawing is
        // discarded rather than redrawn at the new size, and the message then tells the user it is
        // empty.
        clearSignature();

        Snackbar.make(signatureView, R.string.msg_empty_signature, Snackbar.LENGTH_LONG).show();
    }

    public abstract void onDoneSignature(Uri signatureUri);

    @Override
    public void onBackPress() {
        // An empty drawing leaves at once; a non-empty one first gets a yes/no dialog.
        if (isEmptySignature()) {
            super.onBackPress();
        } else {
            showLeaveDialog();
        }
    }

    private boolean isEmptySignature() {
        // A null view also counts as empty.
        return signatureView == null || CollectionUtils.isEmpty(signatureView.getSignatureCoordinates());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (CollectionUtils.isNotEmpty(signatureView.getSignatureCoordinates())) {
            // The cast throws ClassCastException at runtime if the view's list type does not
            // implement Serializable.
            outState.putSerializable(
                    KEY_SIGNATURE_COORDINATES, (Serializable) signatureView.getSignatureCoordinates());
        }
    }

    private Uri getSignature() {
        // The bitmap is encoded into an internal temp file, and that file's URI is what the
        // subclass receives.
        Uri uri = MediaHelper.getInternalTempFileUri(this, SIGNATURE_IMAGE_NAME);
        ImageUtils.encodeIntoStream(signatureView.getSignature(), uri);
        return uri;
    }

    private void showLeaveDialog() {
        DialogBuilder.buildYesNoDialog(
                this, R.string.alert_msg_leave_without_saving, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the base onBackPress directly, skipping this class's emptiness
                        // check, so confirming always leaves.
                        SignatureActivity.super.onBackPress();
                    }
                }).show();
    }

    private SignatureView getSignatureView(Context context, Bundle savedInstanceState) {
        SignatureView signatureView;

        // Restores only when the key exists, and onSaveInstanceState writes the key only for a
        // non-empty drawing.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SIGNATURE_COORDINATES)) {
            List sigCoordinates = (List) savedInstanceState.getSerializable(KEY_SIGNATURE_COORDINATES);
            signatureView = new SignatureView(context, sigCoordinates);
            signatureView.postInvalidate();
        } else {
            signatureView = new SignatureView(context);
        }

        return signatureView;
    }

}
