/*
 * Wraps the date changer layout, whose ConstraintLayout root holds a date text and previous and
 * next image views. bind resolves the three children by id and throws on the first that is
 * missing. It also stores the root twice, as rootView and as dateChangeLayout, so both names refer
 * to one object. Inflation always flows through bind, so the same checks run for inflated and
 * existing views.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * This class is designed to access views for custom date changer view
 *
 */
public final class CustomDateChangerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView date;

    /**
     * Same object as the root returned by getRoot, not a nested child.
     */
    @NonNull
    public final ConstraintLayout dateChangeLayout;

    @NonNull
    public final ImageView dateNext;

    @NonNull
    public final ImageView datePrevious;

    private CustomDateChangerViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
            @NonNull ConstraintLayout dateChangeLayout, @NonNull ImageView dateNext,
            @NonNull ImageView datePrevious) {
        this.rootView = rootView;
        this.date = date;
        this.dateChangeLayout = dateChangeLayout;
        this.dateNext = dateNext;
        this.datePrevious = datePrevious;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDateChangerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater compute layout params for the root, while attaching is
     * done separately below. With attachToParent true, the parent must not be null.
     */
    @NonNull
    public static CustomDateChangerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_date_changer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static CustomDateChangerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            // No lookup here: the root itself serves as this field. A root that is not a
            // ConstraintLayout throws ClassCastException at this point, before date_next is
            // checked.
            ConstraintLayout dateChangeLayout = (ConstraintLayout) rootView;

            id = R.id.date_next;
            ImageView dateNext = ViewBindings.findChildViewById(rootView, id);
            if (dateNext == null) {
                break missingId;
            }

            id = R.id.date_previous;
            ImageView datePrevious = ViewBindings.findChildViewById(rootView, id);
            if (datePrevious == null) {
                break missingId;
            }

            return new CustomDateChangerViewBinding((ConstraintLayout) rootView, date,
                    dateChangeLayout, dateNext, datePrevious);
        }
        // The id left from the last assignment becomes the resource name in the message. For
        // example, a missing date_previous produces a message ending in that view's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
