/*
 * Exposes the five address text views of the info window layout (street, city, state, zip code,
 * country) under a LinearLayout root. bind is the only place these views are resolved. It checks
 * city, country, state, street1 and zip code in that order and throws on the first one it cannot
 * find. The inflate methods feed into bind after optionally adding the inflated root to a parent.
 * The binding holds only these final references and no other state.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * This class is designed to access views for custom info window
 *
 */
public final class CustomInfoWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView countryText;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView street1Text;

    @NonNull
    public final TextView zipCodeText;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * argument is non-null.
     */
    private CustomInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView cityText,
            @NonNull TextView countryText, @NonNull TextView stateText,
            @NonNull TextView street1Text, @NonNull TextView zipCodeText) {
        this.rootView = rootView;
        this.cityText = cityText;
        this.countryText = countryText;
        this.stateText = stateText;
        this.street1Text = street1Text;
        this.zipCodeText = zipCodeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment, so the root receives no layout
     * params from a parent.
     */
    @NonNull
    public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_info_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static CustomInfoWindowBinding bind(@NonNull View rootView) {
        // Shared by all five lookups. After a failed lookup it holds that view's id, which is the
        // value reported below.
        int id;
        missingId:
        {
            id = R.id.city_text;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.country_text;
            TextView countryText = ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
                break missingId;
            }

            id = R.id.state_text;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.street1_text;
            TextView street1Text = ViewBindings.findChildViewById(rootView, id);
            if (street1Text == null) {
                break missingId;
            }

            id = R.id.zip_code_text;
            TextView zipCodeText = ViewBindings.findChildViewById(rootView, id);
            if (zipCodeText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast even when every child was found.
            return new CustomInfoWindowBinding((LinearLayout) rootView, cityText, countryText,
                    stateText, street1Text, zipCodeText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
