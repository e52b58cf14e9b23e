/*
 * There are two abstract methods, so no lambda can implement it. open is true when the session
 * opens.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when a menu's session opens or closes; isCacheable says whether the menu may be kept. */
public interface TriggerEvent {
    void onSessionStateChanged(MenuBuilder menu, boolean open);

    boolean isCacheable(MenuBuilder menu);
}
