/*
 * Adds the menu items with ids 201 and 202 to an options menu and returns true so the menu is
 * displayed.
 */
package net.sydelor.app.password.util;

import android.content.Context;
import android.view.Menu;

import net.sydelor.app.common.util.helper.MenuHelper;

public class CommonActions {

    public static boolean onCreateOptionsMenu(Menu menu, Context context) {
        int[] menuItems = {201, 202};

        MenuHelper.addMenuItems(menuItems, menu, context);
        return true;
    }
}
