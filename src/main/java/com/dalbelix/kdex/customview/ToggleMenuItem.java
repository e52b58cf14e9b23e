/*
 * Compound view for a settings row with a name, an optional description, an optional icon, a
 * switch and a divider. The constructor reads every attribute inside try/finally so the TypedArray
 * is recycled even if a read throws. It then inflates the layout into itself and applies the
 * values. The checked state lives only in the SwitchCompat, and callers attach listeners for the
 * switch and the icon after construction.
 */
package com.dalbelix.kdex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbelix.kdex.R;

public class ToggleMenuItem extends ConstraintLayout {
    public TextView nameText = null;
    public TextView descriptionText = null;
    public final ImageView iconView;
    public SwitchCompat toggleSwitch = null;
    public View dividerView = null;

    public ToggleMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleMenuItem);
        // These locals shadow the view fields of the same names, which are reached through this.
        // below.
        String nameText;

        String descriptionText;
        boolean hasDivider;
        boolean toggleChecked;
        boolean imageShown;
        int imageResource;

        // Styleable indices: 5 is the name, 4 the description, 2 the divider (default hidden), 0
        // the switch state, 3 whether the icon is shown, and 1 the icon resource (0 if unset).
        try {
            nameText = a.getString(5);
            descriptionText = a.getString(4);
            hasDivider = a.getBoolean(2, false);
            toggleChecked = a.getBoolean(0, false);
            imageShown = a.getBoolean(3, false);
            imageResource = a.getResourceId(1, 0);
        } finally {
            a.recycle();
        }


        if (nameText == null) {
            nameText = "";
        }

        if (descriptionText == null) {
            descriptionText = "";
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout containerView = (ConstraintLayout) inflater.inflate(R.layout.view_toggle_menu_item, this, true);

        this.nameText = containerView.findViewById(R.id.menu_item_label);
        this.descriptionText = containerView.findViewById(R.id.menu_item_description);
        iconView = containerView.findViewById(R.id.toggle_menu_item_image);
        toggleSwitch = containerView.findViewById(R.id.menu_item_toggle_button);
        dividerView = containerView.findViewById(R.id.menu_item_divider);

        this.nameText.setText(nameText);
        this.descriptionText.setText(descriptionText);
        // Set before any listener can be attached through setOnCheckedChangeListener, so the
        // initial state triggers no caller callback.
        toggleSwitch.setChecked(toggleChecked);

        dividerView.setVisibility(hasDivider ? VISIBLE : GONE);
        // A missing description has already become "" above, so it hides the description view.
        this.descriptionText.setVisibility(descriptionText.isEmpty() ? View.GONE : View.VISIBLE);

        // Without imageShown the image view keeps what the layout gives it, even when a resource
        // id is set.
        if (imageShown) {
            iconView.setImageResource(imageResource);
        }
    }

    public String getItemDescriptionText() {
        return this.descriptionText.getText().toString();
    }

    public String getItemNameText() {
        return this.nameText.getText().toString();
    }

    /**
     * Shows the description again. The int overload does not change visibility, so a description
     * hidden at construction stays hidden when set that way.
     */
    public void setItemDescriptionText(String menuItemText) {
        this.descriptionText.setText(menuItemText);
        this.descriptionText.setVisibility(VISIBLE);
    }

    public void setItemDescriptionText(int menuItemTextResId) {
        this.descriptionText.setText(menuItemTextResId);
    }

    public void setItemNameText(String menuItemText) {
        this.nameText.setText(menuItemText);
    }

    public void setItemNameText(int menuItemTextResId) {
        this.nameText.setText(menuItemTextResId);
    }

    public void setToggleChecked(boolean checked) {
        toggleSwitch.setChecked(checked);
    }
    public void setHasDivider(boolean hasDivider) {
        int visibility = hasDivider ? View.VISIBLE : View.GONE;
        dividerView.setVisibility(visibility);
    }

    public void setOnIconTappedListener(OnClickListener onClickListener) {
        iconView.setOnClickListener(onClickListener);
    }

    /**
     * The switch holds a single listener, so this replaces any earlier one.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        toggleSwitch.setOnCheckedChangeListener(listener);
    }
}
