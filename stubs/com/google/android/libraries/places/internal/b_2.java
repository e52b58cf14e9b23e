package com.google.android.libraries.places.internal;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stand-in for an R8 static-helper host that landed in the Places internal package (R8 name b_2).
 * It holds small app helpers: string building, nav-argument checks, toolbar menu toggles and the
 * scroll-direction sign.
 */
public final class b_2 {
    private b_2() {
    }

    /** Applies a scroll direction to a distance: direction 1 (towards the start) negates it, 2 (towards the end) keeps it. */
    public static int a(int direction, int delta) {
        return direction == 1 ? -delta : delta;
    }

    /** The owner's default view-model creation extras; factory and extras must not be null. */
    public static CreationExtras h(HasDefaultViewModelProviderFactory owner, ViewModelProvider.Factory factory, String factoryName, String extrasName) {
        if (factory == null) {
            throw new NullPointerException(factoryName + " must not be null");
        }
        CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        if (extras == null) {
            throw new NullPointerException(extrasName + " must not be null");
        }
        return extras;
    }

    public static String j(int value, String prefix) {
        return prefix + value;
    }

    public static String k(long value, String prefix) {
        return prefix + value;
    }

    public static String l(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String n(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String o(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** Shows or hides the toolbar menu item with the given id; nothing happens when the menu has no such item. */
    public static void r(Toolbar toolbar, int itemId, boolean visible) {
        MenuItem item = toolbar.getMenu().findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    /** The value must be null: its declared type never has instances, so anything else is a ClassCastException. */
    public static void s(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }

    /** Whether a navigation-argument bundle holds key, reading it with the argument class's loader. */
    public static boolean v(Bundle bundle, String key, Class<?> argsClass) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
