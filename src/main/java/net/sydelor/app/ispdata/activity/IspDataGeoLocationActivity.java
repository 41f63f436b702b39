package net.sydelor.app.ispdata.activity;

import android.os.Bundle;

import net.sydelor.app.R;
import net.sydelor.app.databinding.ActivityIspDataLocationBinding;
import net.sydelor.app.ispdata.activity.common.IspDataBaseActivity;
import net.sydelor.app.ispdata.fragment.IspDataGeoLocationFragment;
import net.sydelor.core.common.utils.OnBackPressListener;

/**
 * Hosts IspDataGeoLocationFragment, where the user picks the GPS address of an ISP data record.
 * The launching intent's extras (locked_location, gps_location_addresses,
 * selected_gps_location_address) become the fragment's arguments. Leaving the screen (back or up)
 * lets the fragment put the chosen address into the result first.
 */
public class IspDataGeoLocationActivity extends IspDataBaseActivity {

    private OnBackPressListener onBackPressedCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityIspDataLocationBinding viewBinding = ActivityIspDataLocationBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        getIspDataSubcomponent().inject(this);
        setTitle(R.string.geo_location);

        if (savedInstanceState == null) {
            IspDataGeoLocationFragment fragment = new IspDataGeoLocationFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_isp_data_location_fragment, fragment)
                    .commit();
        }
    }

    public void setOnBackPressedCallback(OnBackPressListener onBackPressedCallback) {
        this.onBackPressedCallback = onBackPressedCallback;
    }

    @Override
    public void onBackPress() {
        // The callback only prepares the result; the screen closes either way.
        if (onBackPressedCallback != null) {
            onBackPressedCallback.onBackPress();
        }
        super.onBackPress();
    }
}
