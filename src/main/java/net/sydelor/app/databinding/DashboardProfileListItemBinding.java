/*
 * Binds the dashboard profile item: a LinearLayout root holding a profile name text. The root is
 * stored twice, as the private rootView and the public dashboardProfileList. Only the name view is
 * looked up by id, and if it is missing, bind throws a NullPointerException carrying its resource
 * name. Inflation always ends in bind.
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
 * This class is designed to access views for dashboard profile list item
 *
 */
public final class DashboardProfileListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as getRoot's result, taken from the root rather than found by id.
     */
    @NonNull
    public final LinearLayout dashboardProfileList;

    @NonNull
    public final TextView profileName;

    private DashboardProfileListItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dashboardProfileList, @NonNull TextView profileName) {
        this.rootView = rootView;
        this.dashboardProfileList = dashboardProfileList;
        this.profileName = profileName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_profile_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static DashboardProfileListItemBinding bind(@NonNull View rootView) {
        // Cast before the lookup, so a root of another type fails with ClassCastException even if
        // the name view exists.
        LinearLayout dashboardProfileList = (LinearLayout) rootView;

        int id;
        missingId:
        {
            id = R.id.profile_name;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            return new DashboardProfileListItemBinding((LinearLayout) rootView,
                    dashboardProfileList, profileName);
        }
        // Reached only when profile_name is not found under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
