/*
 * Shows the user list fragment and the change-password fragment in the dual-pane list layout. Both
 * fragments are injected from this activity's password reset subcomponent and handed to the
 * dual-pane helper.
 */
package net.sydelor.app.password.activity;

import android.os.Bundle;
import android.view.Menu;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.password.fragment.ChangePasswordFragment;
import net.sydelor.app.password.fragment.UserListFragment;
import net.sydelor.app.password.util.CommonActions;
import net.sydelor.app.util.view.adapter.FilterableArrayAdapter;
import net.sydelor.app.util.view.dualpaneview.DualPaneUtils;

/**
 * Activity for user list searching screen
 *
 */
public class UserListActivity extends BasePasswordResetActivity {

    @Inject
    UserListFragment userListFragment;

    @Inject
    ChangePasswordFragment changePasswordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is set before the fragments are added to it.
        setContentView(R.layout.dual_pane_list);

        // Must come before addFragmentsToLayout, which would otherwise receive null fragments.
        getPasswordResetSubcomponent().inject(this);

        DualPaneUtils.addFragmentsToLayout(this, userListFragment, changePasswordFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The list adapter is cast to FilterableArrayAdapter; any other adapter type throws
        // ClassCastException here. The search item is added before the shared actions.
        MenuHelper.addSearchMenuItem(menu, (FilterableArrayAdapter) userListFragment.getListAdapter(), this);

        // The shared result is ignored, so the menu is always shown.
        CommonActions.onCreateOptionsMenu(menu, this);
        return true;
    }

}
