/*
 * Binds the notice layout: a ConstraintLayout root with a single RecyclerView child. With only one
 * child to check, bind tests it directly instead of using a labeled block. It throws a
 * NullPointerException naming the id when the child is absent. Both inflate overloads end in bind,
 * so inflated and existing views go through the same check.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * This class is designed to access views for custom notice view
 *
 */
public final class CustomMultpleNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView noticeList;

    private CustomMultpleNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView noticeList) {
        this.rootView = rootView;
        this.noticeList = noticeList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomMultpleNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the inflated root is added to parent, which must then be non-null.
     * Otherwise parent only informs layout params.
     */
    @NonNull
    public static CustomMultpleNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_multple_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomMultpleNoticeBinding bind(@NonNull View rootView) {
        // The id is fixed, so the failure path below always reports noticeList.
        int id = R.id.noticeList;
        RecyclerView noticeList = ViewBindings.findChildViewById(rootView, id);
        if (noticeList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new CustomMultpleNoticeBinding((ConstraintLayout) rootView, noticeList);
    }
}
