/*
 * There is one abstract method, so a lambda can implement it.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when a menu presenter closes its menu (as MenuPresenter.Callback.onCloseMenu). */
public interface PresenterCallback {
    void onPreparePanelAction(MenuBuilder menu, boolean allMenusAreClosing);
}
