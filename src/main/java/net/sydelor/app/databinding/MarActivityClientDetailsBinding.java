/*
 * Holds typed references to the views of the client details screen, so callers do not repeat id
 * lookups. The inflate overloads build the tree from R.layout.mar_activity_client_details and pass
 * its root to bind. bind finds the TabLayout, the ViewPager2 and the included header, and wraps
 * the header in its own MarHeaderLayoutBinding. Only when all three are found does it call the
 * private constructor, which just stores them.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.sydelor.app.R;

/**
 * This class is a view binding for the mar_activity_client_details.xml layout file.
 * <p>
 * This class holds the views used inside the mar_activity_client_details.xml layout file.
 */
public final class MarActivityClientDetailsBinding implements ViewBinding {
    /**
     * Private and reached through getRoot. getRoot's return type narrows the ViewBinding contract
     * to ConstraintLayout, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout clientDetailsTab;

    @NonNull
    public final ViewPager2 clientDetailsViewPager;

    /**
     * A nested binding for the included header, not a plain view; the header's children are
     * reached through its fields.
     */
    @NonNull
    public final MarHeaderLayoutBinding headerSection;

    private MarActivityClientDetailsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TabLayout clientDetailsTab,
                                            @NonNull ViewPager2 clientDetailsViewPager,
                                            @NonNull MarHeaderLayoutBinding headerSection) {
        this.rootView = rootView;
        this.clientDetailsTab = clientDetailsTab;
        this.clientDetailsViewPager = clientDetailsViewPager;
        this.headerSection = headerSection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarActivityClientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so the parent only supplies layout
     * parameters. When attachToParent is true the root is added afterwards with addView, which
     * places it after the parent's existing children. A true flag needs a non-null parent, or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static MarActivityClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.mar_activity_client_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarActivityClientDetailsBinding bind(@NonNull View rootView) {
        int id;

        // Each step sets id before its lookup, so a break leaves id naming the first view that was
        // not found. Ids after it are not searched.
        missingId: {
            id = R.id.client_details_tab;
            TabLayout clientDetailsTab = ViewBindings.findChildViewById(rootView, id);
            if (clientDetailsTab == null) {
                break missingId;
            }

            id = R.id.client_details_view_pager;
            ViewPager2 clientDetailsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (clientDetailsViewPager == null) {
                break missingId;
            }

            id = R.id.header_section;
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            MarHeaderLayoutBinding binding_headerSection = MarHeaderLayoutBinding.bind(headerSection);

            // rootView must be a ConstraintLayout, the root of this layout; any other view type
            // throws ClassCastException here.
            return new MarActivityClientDetailsBinding((ConstraintLayout) rootView,
                    clientDetailsTab, clientDetailsViewPager, binding_headerSection);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
