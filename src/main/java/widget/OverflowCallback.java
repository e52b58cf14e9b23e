/*
 * A single-method listener, so a lambda or method reference can implement it wherever an opened
 * overflow submenu is reported.
 */
package widget;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when a submenu of an action bar's overflow opens; true when it was handled. */
public interface OverflowCallback {
    boolean onMenuOpen(MenuBuilder menu);
}
