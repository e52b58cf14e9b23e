/*
 * Holds a main spinner row's binding and is stored as that row's view tag.
 */
package app.ui.adapter;

import app.binding.ListItemBinding;

public final class ListItemHolder {

    public ListItemBinding binding;
}
