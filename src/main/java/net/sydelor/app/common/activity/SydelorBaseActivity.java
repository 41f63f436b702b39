package net.sydelor.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's View screens. Back (system back and the action bar's up arrow) goes through
 * {@link #onBackPress()}, which subclasses override to ask before leaving; the default finishes the
 * screen the way the system back would.
 */
public abstract class SydelorBaseActivity extends AppCompatActivity {

    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackPress();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Default back: hands the press to the next handler (fragments' callbacks, then the activity's
     * own default, which finishes it).
     */
    public void onBackPress() {
        backPressedCallback.setEnabled(false);
        try {
            getOnBackPressedDispatcher().onBackPressed();
        } finally {
            backPressedCallback.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A launcher whose result comes back through {@link #onActivityResult(int, int, Intent)} with
     * the given request code. Like every result registration it must be made before the activity
     * is started (a field initialiser or onCreate).
     */
    @SuppressWarnings("deprecation")
    public ActivityResultLauncher<Intent> createActivityLauncher(int requestCode) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(requestCode, result.getResultCode(), result.getData()));
    }
}
