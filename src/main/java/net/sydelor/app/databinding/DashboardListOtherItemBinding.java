/*
 * Binds the secondary dashboard item layout: a CardView root with one AppCompatTextView. bind
 * looks the text view up by id and throws a NullPointerException naming the id if it is missing.
 * The inflate overloads only inflate the layout and delegate to bind, so the binding always holds
 * both references.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * This class is designed to access views for dashboard list other item
 *
 */
public final class DashboardListOtherItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView text1;

    private DashboardListOtherItemBinding(@NonNull CardView rootView,
            @NonNull AppCompatTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardListOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null unless attachToParent is true, in which case addView is called on it.
     */
    @NonNull
    public static DashboardListOtherItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_list_other_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static DashboardListOtherItemBinding bind(@NonNull View rootView) {
        // With a single lookup, the labeled block either returns or breaks once, so id is always
        // text1 on the failure path.
        int id;
        missingId:
        {
            id = R.id.text1;
            AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to succeed.
            return new DashboardListOtherItemBinding((CardView) rootView, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
