/*
 * Passes the menu item ids 201 and 202 to MenuHelper and returns true so that the menu is shown.
 */
package net.sydelor.app.ispdata.activity.common;

import android.content.Context;
import android.view.Menu;

import net.sydelor.app.common.util.helper.MenuHelper;

public class CommonIspDataActions {

    public static boolean onCreateOptionsMenu(Menu menu, Context context) {
        MenuHelper.addMenuItems(new int[]{201, 202}, menu, context);
        return true;
    }
}
