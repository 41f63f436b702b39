/*
 * Wires the fragment_offline_setup layout, a ScrollView holding two edit fields, two
 * TextInputLayouts, a LinearLayout and four text views, to public final fields. inflate creates
 * the tree and delegates to bind. bind performs nine child lookups in declaration order, stops at
 * the first missing one and throws, and otherwise casts the root and calls the private
 * constructor. Nothing here reads or checks the text entered in the edit fields; callers work with
 * those views directly.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;

public final class FragmentOfflineSetupBinding implements ViewBinding {

    /**
     * The ScrollView root; getRoot returns it with that narrowed type, and bind fails with
     * ClassCastException for any other root class.
     */
    private final ScrollView rootView;

    /**
     * The two edit fields and the two TextInputLayouts are separate lookups, so each of the four
     * must be present under the root.
     */
    public final AppCompatEditText edtConfirmOfflinePin;

    public final AppCompatEditText edtOfflinePin;

    public final TextInputLayout layoutConfirmOfflinePin;

    public final TextInputLayout layoutOfflinePin;

    public final LinearLayout layoutOfflinePinSetup;

    public final TextView tvLoginName;

    public final TextView tvProviderCode;

    public final TextView tvSetOfflinePin;

    public final TextView tvTitleOfflinePinSetup;

    private FragmentOfflineSetupBinding(ScrollView rootView,
            AppCompatEditText edtConfirmOfflinePin, AppCompatEditText edtOfflinePin,
            TextInputLayout layoutConfirmOfflinePin, TextInputLayout layoutOfflinePin,
            LinearLayout layoutOfflinePinSetup, TextView tvLoginName, TextView tvProviderCode,
            TextView tvSetOfflinePin, TextView tvTitleOfflinePinSetup) {
        this.rootView = rootView;
        this.edtConfirmOfflinePin = edtConfirmOfflinePin;
        this.edtOfflinePin = edtOfflinePin;
        this.layoutConfirmOfflinePin = layoutConfirmOfflinePin;
        this.layoutOfflinePin = layoutOfflinePin;
        this.layoutOfflinePinSetup = layoutOfflinePinSetup;
        this.tvLoginName = tvLoginName;
        this.tvProviderCode = tvProviderCode;
        this.tvSetOfflinePin = tvSetOfflinePin;
        this.tvTitleOfflinePinSetup = tvTitleOfflinePinSetup;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentOfflineSetupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with false keeps the inflater from attaching. addView runs only when the
     * caller asks, and then it needs a non-null parent.
     */
    public static FragmentOfflineSetupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_offline_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each of the nine lookups is guarded the same way. Adding a view means a new field, a new
     * constructor parameter and a new guarded lookup placed before the return, so that id stays
     * accurate when a break happens.
     */
    public static FragmentOfflineSetupBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.edt_confirm_offline_pin;
            AppCompatEditText edtConfirmOfflinePin = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmOfflinePin == null) {
                break missingId;
            }

            id = R.id.edt_offline_pin;
            AppCompatEditText edtOfflinePin = ViewBindings.findChildViewById(rootView, id);
            if (edtOfflinePin == null) {
                break missingId;
            }

            id = R.id.layout_confirm_offline_pin;
            TextInputLayout layoutConfirmOfflinePin = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirmOfflinePin == null) {
                break missingId;
            }

            id = R.id.layout_offline_pin;
            TextInputLayout layoutOfflinePin = ViewBindings.findChildViewById(rootView, id);
            if (layoutOfflinePin == null) {
                break missingId;
            }

            id = R.id.layout_offline_pin_setup;
            LinearLayout layoutOfflinePinSetup = ViewBindings.findChildViewById(rootView, id);
            if (layoutOfflinePinSetup == null) {
                break missingId;
            }

            id = R.id.tv_login_name;
            TextView tvLoginName = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginName == null) {
                break missingId;
            }

            id = R.id.tv_provider_code;
            TextView tvProviderCode = ViewBindings.findChildViewById(rootView, id);
            if (tvProviderCode == null) {
                break missingId;
            }

            id = R.id.tv_set_offline_pin;
            TextView tvSetOfflinePin = ViewBindings.findChildViewById(rootView, id);
            if (tvSetOfflinePin == null) {
                break missingId;
            }

            id = R.id.tv_title_offline_pin_setup;
            TextView tvTitleOfflinePinSetup = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOfflinePinSetup == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view, so none of the fields is ever null
            // here; the cast requires a ScrollView root.
            return new FragmentOfflineSetupBinding((ScrollView) rootView, edtConfirmOfflinePin,
                    edtOfflinePin, layoutConfirmOfflinePin, layoutOfflinePin, layoutOfflinePinSetup,
                    tvLoginName, tvProviderCode, tvSetOfflinePin, tvTitleOfflinePinSetup);
        }
        // Only the id that caused the break reaches this point; views later in the sequence are
        // never checked, so fixing one missing view may reveal the next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
