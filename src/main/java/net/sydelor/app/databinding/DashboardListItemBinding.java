/*
 * Wraps the dashboard tile layout: a CardView root containing an image, a notification count text
 * and a title text. bind exposes the root both privately as rootView and publicly as cardView. It
 * then resolves the three children in order and throws, naming the first missing id. Both inflate
 * methods end in bind.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * This class is designed to access views for dashboard list item
 *
 */
public final class DashboardListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Always the root card itself, identical to what getRoot returns.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView notificationCount;

    @NonNull
    public final TextView text1;

    private DashboardListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageView imageView, @NonNull TextView notificationCount,
            @NonNull TextView text1) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.notificationCount = notificationCount;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static DashboardListItemBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException before any child is checked.
        CardView cardView = (CardView) rootView;

        // Holds the id of the lookup in progress, so the failure path can name the child that was
        // absent.
        int id;
        missingId:
        {
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.notificationCount;
            TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
            if (notificationCount == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // rootView is cast again here; both constructor arguments end up pointing at the same
            // CardView.
            return new DashboardListItemBinding((CardView) rootView, cardView, imageView,
                    notificationCount, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
