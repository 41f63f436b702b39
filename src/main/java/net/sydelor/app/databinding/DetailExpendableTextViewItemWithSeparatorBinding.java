/*
 * Binds the expandable detail row: a LinearLayout root with a title text, an ExpandableTextView
 * subtitle and a separator view. bind finds them in the order separator, subtitle, title. It
 * throws a NullPointerException naming the first id it cannot find. The inflate overloads inflate
 * the layout and then delegate to bind. The binding keeps only these final references.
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
import net.sydelor.app.util.view.widget.ExpandableTextView;

/**
 * This class is designed to access views for detail expendable text view item with separator
 *
*/
public final class DetailExpendableTextViewItemWithSeparatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget carrying this id passes the lookup.
     */
    @NonNull
    public final View separator;

    /**
     * The lookup result is assigned to ExpandableTextView. A view of a different class under this
     * id therefore causes a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ExpandableTextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    private DetailExpendableTextViewItemWithSeparatorBinding(@NonNull LinearLayout rootView,
            @NonNull View separator, @NonNull ExpandableTextView subtitleTextView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.separator = separator;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailExpendableTextViewItemWithSeparatorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The inflater itself never attaches the
     * layout.
     */
    @NonNull
    public static DetailExpendableTextViewItemWithSeparatorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_expendable_text_view_item_with_separator,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static DetailExpendableTextViewItemWithSeparatorBinding bind(@NonNull View rootView) {
        // Records which id is being resolved so the failure path can name it. For example, a
        // missing title_text_view with the other two present reports title_text_view.
        int id;
        missingId:
        {
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.subtitle_text_view;
            ExpandableTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DetailExpendableTextViewItemWithSeparatorBinding((LinearLayout) rootView,
                    separator, subtitleTextView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
