/*
 * Builds app-bar and overflow menus from integer item ids and wires click handling for the shared
 * navigation entries. addMenuItems maps each requested id to a fixed title, icon, order and
 * display mode through the single addMenuItem builder. It then appends dashboard and logout
 * entries if the caller did not ask for them. Search is added separately, because it needs a
 * SearchView tied to a filterable adapter and the activity's action bar. The navigation and logout
 * listeners start activities or show a confirmation dialog that hands off to LogoutHelper.
 */
package net.sydelor.app.common.util.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import net.sydelor.app.R;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.mar.ui.client.list.MarClientListActivity;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.adapter.FilterableArrayAdapter;

public class MenuHelper {

    /**
     * addMenuItem skips any title, icon or show-as-action argument equal to this value; a skipped
     * title becomes an empty string.
     */
    public static final int NONE = -1;

    /**
     * General actions go in one group; the dashboard and logout navigation entries that sit in the
     * overflow go in the other.
     */
    public static final int GROUP_ID_GENERAL = 100;
    public static final int GROUP_ID_DASHBOARD_LOGOUT = 200;

    /**
     * These ids are also the keys addMenuItems switches on. Any id outside its cases, including
     * SAVE and OFFLINE_LOGOUT, makes it throw.
     */
    public static final int MENU_ITEM_ID_SEARCH = 10;
    public static final int MENU_ITEM_ID_SUBMIT = 101;
    public static final int MENU_ITEM_ID_CANCEL = 102;
    public static final int MENU_ITEM_ID_CLEAR = 103;
    public static final int MENU_ITEM_ID_DELETE = 104;
    public static final int MENU_ITEM_ID_DONE = 105;
    public static final int MENU_ITEM_ACKNOWLEDGE = 106;
    public static final int MENU_ITEM_ID_TODAY = 107;
    public static final int MENU_ITEM_ID_NEXT = 108;
    public static final int MENU_ITEM_ID_CREATE = 109;
    public static final int MENU_ITEM_ID_SAVE = 110;
    public static final int MENU_ITEM_ID_EDIT = 111;
    public static final int MENU_ITEM_ID_APPROVE = 112;

    public static final int MENU_ITEM_CLIENT_LIST = 150;
    public static final int MENU_ITEM_ID_DASHBOARD = 201;
    public static final int MENU_ITEM_ID_LOGOUT = 202;
    public static final int MENU_ITEM_ID_OFFLINE_LOGOUT = 203;

    /**
     * Items are added in array order, but the menu sorts them by order value. SUBMIT, DONE and
     * APPROVE (11) come before CANCEL (21), which comes before the items at 31. A repeated id is
     * added twice, because nothing here checks for duplicates.
     */
    public static void addMenuItems(int[] menuIds, Menu menu, Context context) {
        for (int menuId : menuIds) {
            switch (menuId) {
                case MENU_ITEM_ID_SUBMIT:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_SUBMIT, 11, R.string.submit,
                            R.drawable.ic_menu_done,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_CANCEL:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_CANCEL, 21, R.string.cancel,
                            R.drawable.ic_menu_cancel,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_CLEAR:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_CLEAR, 31, R.string.clear,
                            R.drawable.ic_menu_erase,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_SEARCH:
                    // Search needs an adapter and an activity that this method does not receive,
                    // so it is rejected rather than added without a SearchView.
                    throw new IllegalArgumentException("Use " + MenuHelper.class.getCanonicalName()
                            + ".addSearchMenuItem() to add search menu item.");

                case MENU_ITEM_ID_DELETE:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_DELETE, 31, R.string.delete,
                            R.drawable.ic_menu_delete_selector,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_DONE:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_DONE, 11, R.string.done,
                            R.drawable.ic_menu_done,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ACKNOWLEDGE:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ACKNOWLEDGE, 31, R.string.acknowledge,
                            R.drawable.ic_menu_mark,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_TODAY:
                    // TODAY, NEXT, CREATE and EDIT pass NONE as the icon, so they get no icon and
                    // show as text.
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_TODAY,
                            31, R.string.title_menu_item_today, NONE,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_NEXT:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_NEXT, 31,
                            R.string.title_menu_item_next, NONE,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_CREATE:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_CREATE, 31,
                            R.string.create, NONE,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_EDIT:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_EDIT, 31,
                            R.string.edit, NONE,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_ID_APPROVE:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_APPROVE, 11,
                            R.string.approve, R.drawable.ic_menu_done,
                            MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, null);
                    break;

                case MENU_ITEM_CLIENT_LIST:
                    // Navigation items go through their own helpers so they get click listeners.
                    // The general items above get none, so their clicks reach the usual menu
                    // callback.
                    addClientListMenuItem(menu, context);
                    break;

                case MENU_ITEM_ID_DASHBOARD:
                    addDashboardMenuItem(menu, context);
                    break;

                case MENU_ITEM_ID_LOGOUT:
                    addLogoutMenuItem(menu, context);
                    break;

                default:
                    // Any id not handled above fails fast, including ids meant for
                    // addSimpleMenuItems such as MENU_ITEM_ID_SAVE.
                    throw new IllegalArgumentException("No menu item found with id: " + menuId);
            }
        }

        // After this method, dashboard and logout are always in the menu. They are added here only
        // if the loop or an earlier call has not added them, so listing them explicitly does not
        // duplicate them.
        if (menu.findItem(MENU_ITEM_ID_DASHBOARD) == null) {
            addDashboardMenuItem(menu, context);
        }

        if (menu.findItem(MENU_ITEM_ID_LOGOUT) == null) {
            addLogoutMenuItem(menu, context);
        }
    }

    /**
     * Unlike addMenuItems, unknown ids are skipped silently and no dashboard or logout entry is
     * appended; MENU_ITEM_ID_SAVE is the only id recognised.
     */
    public static void addSimpleMenuItems(int[] menuIds, Menu menu) {
        for (int menuId : menuIds) {
            switch (menuId) {
                case MENU_ITEM_ID_SAVE:
                    addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_ID_SAVE, 31,
                            R.string.label_save, NONE, MenuItem.SHOW_AS_ACTION_ALWAYS, null);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Call {@code MenuItemCompat#expandActionView(MenuItem)}
     * or {@code MenuItemCompat#collapseActionView(MenuItem)} to expand or collapse search menu item.
     */
    public static void addSearchMenuItem(Menu menu,
                                         final FilterableArrayAdapter filterableArrayAdapter,
                                         final AppCompatActivity activity) {
        // Search has no title (NONE gives an empty string), no group and order 1, so it sorts
        // ahead of every other item built here.
        addMenuItem(menu, Menu.NONE, MENU_ITEM_ID_SEARCH, 1, NONE, android.R.drawable.ic_menu_search,
                MenuItem.SHOW_AS_ACTION_ALWAYS, null).setActionView(getSearchView(filterableArrayAdapter, activity));
    }

    private static SearchView getSearchView(final FilterableArrayAdapter filterableArrayAdapter,
                                            final AppCompatActivity activity) {
        // Requires the activity to have a support action bar, or this call fails. The bar's themed
        // context gives the SearchView the bar's styling.
        final SearchView searchView = new SearchView(activity.getSupportActionBar().getThemedContext());
        searchView.setQueryHint(activity.getString(R.string.filter_hint));
        searchView.setIconified(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typed text expands the view. Empty text leaves its iconified state unchanged but
                // is still passed to the filter.
                if (StringUtils.isNotEmpty(newText)) {
                    searchView.setIconified(false);
                }

                filterableArrayAdapter.filter(newText);
                // Returning true tells the SearchView that this listener handled the change.
                return true;
            }
        });

        return searchView;
    }

    private static MenuItem addMenuItem(Menu menu, int groupId, int itemId, int itemOrder,
                                        int titleResId, int iconResId, int showAsAction,
                                        MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        MenuItem menuItem;

        // With no title resource, the CharSequence overload of Menu.add is used with an empty
        // title.
        if (titleResId != NONE) {
            menuItem = menu.add(groupId, itemId, itemOrder, titleResId);
        } else {
            menuItem = menu.add(groupId, itemId, itemOrder, "");
        }

        if (iconResId != NONE) {
            menuItem.setIcon(iconResId);
        }

        if (showAsAction != NONE) {
            menuItem.setShowAsAction(showAsAction);
        }

        if (onMenuItemClickListener != null) {
            menuItem.setOnMenuItemClickListener(onMenuItemClickListener);
        }

        return menuItem;
    }

    /**
     * Overflow-only entry at order 101 that opens the client list.
     */
    public static void addClientListMenuItem(Menu menu, final Context context) {
        MenuItem.OnMenuItemClickListener onMenuItemClickListener = getClientListOnMenuItemClickListener(context);

        addMenuItem(menu, GROUP_ID_GENERAL, MENU_ITEM_CLIENT_LIST, 101, R.string.menu_client_list,
                NONE, MenuItem.SHOW_AS_ACTION_NEVER, onMenuItemClickListener);
    }

    /**
     * Logout entry for offline use. It shares order 196610 with the online logout but has its own
     * id. addMenuItems checks only MENU_ITEM_ID_LOGOUT, so it still appends the online entry
     * alongside this one.
     */
    public static void addOfflineLogoutMenuItem(Menu menu, final Context context) {
        MenuItem.OnMenuItemClickListener onMenuItemClickListener = getOfflineLogoutOnMenuItemClickListener(context);

        addMenuItem(menu, GROUP_ID_DASHBOARD_LOGOUT, MENU_ITEM_ID_OFFLINE_LOGOUT,
                196610, R.string.logout, NONE, MenuItem.SHOW_AS_ACTION_NEVER, onMenuItemClickListener);
    }

    private static MenuItem.OnMenuItemClickListener getClientListOnMenuItemClickListener(final Context context) {
        return new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent clientListIntent = new Intent(context, MarClientListActivity.class);
                // CLEAR_TOP finishes the activities above an existing client list in the task
                // instead of stacking another copy on top.
                clientListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ActivityUtils.startActivity(context, clientListIntent);
                return true;
            }
        };
    }

    private static void addDashboardMenuItem(Menu menu, final Context context) {
        MenuItem.OnMenuItemClickListener onMenuItemClickListener = getDashboardOnMenuItemClickListener(context);

        // Order 196609 is one below logout's 196610, so the dashboard is listed directly above
        // logout in the overflow.
        addMenuItem(menu, GROUP_ID_DASHBOARD_LOGOUT, MENU_ITEM_ID_DASHBOARD,
                196609, R.string.dashboard, NONE, MenuItem.SHOW_AS_ACTION_NEVER, onMenuItemClickListener);
    }

    private static MenuItem.OnMenuItemClickListener getDashboardOnMenuItemClickListener(final Context context) {
        return new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent dashboardIntent = new Intent(context, DashboardActivity.class);
                dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ActivityUtils.startActivity(context, dashboardIntent);

                return true;
            }
        };
    }

    public static void addLogoutMenuItem(Menu menu, final Context context) {
        MenuItem.OnMenuItemClickListener onMenuItemClickListener = getLogoutOnMenuItemClickListener(context);

        addMenuItem(menu, GROUP_ID_DASHBOARD_LOGOUT, MENU_ITEM_ID_LOGOUT, 196610,
                R.string.logout, NONE, MenuItem.SHOW_AS_ACTION_NEVER, onMenuItemClickListener);
    }

    private static MenuItem.OnMenuItemClickListener getLogoutOnMenuItemClickListener(final Context context) {
        return new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLogoutConfirmationDialog(context);
                return true;
            }
        };
    }

    /**
     * Public so screens outside the menu can ask for the same confirmation. Confirming runs the
     * online logout, which only shows a toast when there is no connection.
     */
    public static void showLogoutConfirmationDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.confirm_logout)
                .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogoutHelper.logoutAndStartLoginActivity(context);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private static MenuItem.OnMenuItemClickListener getOfflineLogoutOnMenuItemClickListener(final Context context) {
        return new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Same dialog as showLogoutConfirmationDialog, but confirming runs the offline
                // logout, which skips the connectivity check.
                new AlertDialog.Builder(context)
                        .setMessage(R.string.confirm_logout)
                        .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogoutHelper.offlineLogoutAndStartLoginActivity(context);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                // Returning true consumes the click, so no further handling runs for this item.
                return true;
            }
        };
    }
}
