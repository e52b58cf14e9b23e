/*
 * Holds a dropdown row's binding and is stored as that row's view tag.
 */
package app.ui.adapter;

import app.binding.DropdownItemBinding;

public final class DropdownHolder {

    public DropdownItemBinding binding;
}
