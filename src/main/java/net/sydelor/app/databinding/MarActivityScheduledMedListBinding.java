/*
 * Binds the mar_activity_scheduled_med_list layout: a NestedScrollView with due and recorded
 * headings, two list sections, an empty message and a client header. Plain views are stored
 * directly. The three included sections are found as plain Views and wrapped by ListBinding.bind
 * or MarHeaderLayoutBinding.bind, so callers reach their inner views through those nested
 * bindings. inflate builds the tree and hands its root to bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarActivityScheduledMedListBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView due;

    /**
     * Holds the binding built from the view found under R.id.due_list, not that view itself.
     */
    @NonNull
    public final ListBinding dueList;

    @NonNull
    public final TextView emptyMessage;

    /**
     * Built by MarHeaderLayoutBinding.bind, so it carries that header's seven child views, each
     * already checked for null there.
     */
    @NonNull
    public final MarHeaderLayoutBinding headerSection;

    @NonNull
    public final TextView recorded;

    @NonNull
    public final ListBinding recordedList;

    private MarActivityScheduledMedListBinding(@NonNull NestedScrollView rootView, @NonNull TextView due,
            @NonNull ListBinding dueList, @NonNull TextView emptyMessage,
            @NonNull MarHeaderLayoutBinding headerSection, @NonNull TextView recorded,
            @NonNull ListBinding recordedList) {
        this.rootView = rootView;
        this.due = due;
        this.dueList = dueList;
        this.emptyMessage = emptyMessage;
        this.headerSection = headerSection;
        this.recorded = recorded;
        this.recordedList = recordedList;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarActivityScheduledMedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarActivityScheduledMedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; when attachToParent is true it is added to parent here,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.mar_activity_scheduled_med_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarActivityScheduledMedListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the first missing view.
        int id;
        // id is reassigned before every lookup, so a break leaves the failing id behind for the
        // message after the block. For example, a missing header_section stops the method before
        // recorded and recorded_list are looked up.
        missingId:
        {
            id = R.id.due;
            TextView due = ViewBindings.findChildViewById(rootView, id);
            if (due == null) {
                break missingId;
            }

            id = R.id.due_list;
            View dueList = ViewBindings.findChildViewById(rootView, id);
            if (dueList == null) {
                break missingId;
            }
            // The included view is bound right after its null check, so ListBinding.bind is handed
            // the found view and never null.
            ListBinding binding_dueList = ListBinding.bind(dueList);

            id = R.id.empty_message;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.header_section;
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            MarHeaderLayoutBinding binding_headerSection = MarHeaderLayoutBinding.bind(headerSection);

            id = R.id.recorded;
            TextView recorded = ViewBindings.findChildViewById(rootView, id);
            if (recorded == null) {
                break missingId;
            }

            id = R.id.recorded_list;
            View recordedList = ViewBindings.findChildViewById(rootView, id);
            if (recordedList == null) {
                break missingId;
            }
            ListBinding binding_recordedList = ListBinding.bind(recordedList);

            // The cast requires rootView to be the NestedScrollView root of this layout.
            return new MarActivityScheduledMedListBinding((NestedScrollView) rootView, due, binding_dueList,
                    emptyMessage, binding_headerSection, recorded, binding_recordedList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
