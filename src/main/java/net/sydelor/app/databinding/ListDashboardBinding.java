/*
 * Binds one list_dashboard tree, whose root is a CoordinatorLayout, and exposes fifteen of its
 * descendant views as fields. These include the app bar with its toolbar and collapsing layout,
 * profile views, a swipe-refresh container and a CustomRecyclerView. Both inflate methods build
 * the tree and pass its root to bind. bind looks up every id in turn and only then calls the
 * private constructor, so any returned instance has all fifteen fields non-null. If any id is
 * missing, bind throws a NullPointerException naming the first missing one.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.sydelor.app.R;
import net.sydelor.app.util.view.CustomRecyclerView;

/**
 * @see R.layout.list_dashboard
 */
public final class ListDashboardBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as CoordinatorLayout. It is not among the fifteen
     * looked-up views, because lookups search only below the root.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Found by searching every descendant of the root, so it does not matter how deeply the layout
     * nests this view.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatImageView appLogo;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Typed as AppCompatTextView rather than a plain TextView, so the layout must declare a view
     * of that class or a subclass. Otherwise the assignment from the lookup fails at runtime.
     */
    @NonNull
    public final AppCompatTextView logout;

    @NonNull
    public final RelativeLayout profileContainer;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView profileTitle;

    @NonNull
    public final CardView profileView;

    /**
     * Bound by R.id.recycler_view, the same id ListBinding uses, unlike the camelCase ids of the
     * other views in this layout.
     */
    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppCompatImageButton switchProfile;

    /**
     * A LinearLayoutCompat here, distinct from switchProfile and switchProfileLabel, which are
     * bound as separate fields even if they sit inside it.
     */
    @NonNull
    public final LinearLayoutCompat switchProfileBloc;

    @NonNull
    public final AppCompatTextView switchProfileLabel;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView welcome;

    /**
     * Called only from bind after all fifteen lookups succeed. Its parameter order matches the
     * field order, so a view added to the layout must be inserted at the same position in the
     * fields, here and in the call in bind.
     */
    private ListDashboardBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull AppBarLayout appBarLayout,
                                 @NonNull AppCompatImageView appLogo,
                                 @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
                                 @NonNull AppCompatTextView logout,
                                 @NonNull RelativeLayout profileContainer,
                                 @NonNull TextView profileName,
                                 @NonNull TextView profileTitle,
                                 @NonNull CardView profileView,
                                 @NonNull CustomRecyclerView recyclerView,
                                 @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                 @NonNull AppCompatImageButton switchProfile,
                                 @NonNull LinearLayoutCompat switchProfileBloc,
                                 @NonNull AppCompatTextView switchProfileLabel,
                                 @NonNull Toolbar toolbar,
                                 @NonNull AppCompatTextView welcome) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appLogo = appLogo;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.logout = logout;
        this.profileContainer = profileContainer;
        this.profileName = profileName;
        this.profileTitle = profileTitle;
        this.profileView = profileView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.switchProfile = switchProfile;
        this.switchProfileBloc = switchProfileBloc;
        this.switchProfileLabel = switchProfileLabel;
        this.toolbar = toolbar;
        this.welcome = welcome;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the CoordinatorLayout root gets no layout params from a
        // container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater never attaches here, so it returns the new root; the parent only supplies
        // layout params. Attaching is done through the addView below.
        View root = inflater.inflate(R.layout.list_dashboard, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ListDashboardBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup, so a break leaves the id of the first missing view.
        // Lookups run in alphabetical field order, starting at appBarLayout and ending at welcome.
        int id;
        missingId:
        {
            // Each step below follows the same pattern: set id, search the root's descendants, and
            // break out of the block on null. A later view is never searched once an earlier one
            // is missing.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.appLogo;
            AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.logout;
            AppCompatTextView logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.profileContainer;
            RelativeLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileContainer == null) {
                break missingId;
            }

            id = R.id.profileName;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.profileTitle;
            TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
            if (profileTitle == null) {
                break missingId;
            }

            id = R.id.profileView;
            CardView profileView = ViewBindings.findChildViewById(rootView, id);
            if (profileView == null) {
                break missingId;
            }

            // Unlike the camelCase ids around it, this view is found by the snake_case id
            // recycler_view, so renaming it in the layout must keep that form.
            id = R.id.recycler_view;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.switchProfile;
            AppCompatImageButton switchProfile = ViewBindings.findChildViewById(rootView, id);
            if (switchProfile == null) {
                break missingId;
            }

            id = R.id.switchProfileBloc;
            LinearLayoutCompat switchProfileBloc = ViewBindings.findChildViewById(rootView, id);
            if (switchProfileBloc == null) {
                break missingId;
            }

            id = R.id.switchProfileLabel;
            AppCompatTextView switchProfileLabel = ViewBindings.findChildViewById(rootView, id);
            if (switchProfileLabel == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.welcome;
            AppCompatTextView welcome = ViewBindings.findChildViewById(rootView, id);
            if (welcome == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the root to be a
            // CoordinatorLayout; any other root type throws ClassCastException here rather than
            // the missing-view message.
            return new ListDashboardBinding((CoordinatorLayout) rootView, appBarLayout, appLogo,
                    collapsingToolbarLayout, logout, profileContainer, profileName, profileTitle, profileView,
                    recyclerView, swipeRefreshLayout, switchProfile, switchProfileBloc, switchProfileLabel, toolbar,
                    welcome);
        }
        // Reached only through a break. For example, a tree lacking the toolbar gives a message
        // ending in a resource name of the form package:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
