/*
 * There are two abstract methods, so a lambda can't implement it. Both methods receive the
 * MenuBuilder concerned.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when an item of a menu is picked, or the menu is to open (as MenuBuilder.Callback). */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void openMenu(MenuBuilder menu);
}
