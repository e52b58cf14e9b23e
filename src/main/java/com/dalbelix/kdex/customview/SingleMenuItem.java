/*
 * Compound view for a one-line menu entry. It inflates a label, a check icon and a divider into
 * itself, sets them from XML attributes, and lets code change the text, the icon and the divider
 * later. No checked flag is stored; the icon's visibility is the only record of that state.
 */
package com.dalbelix.kdex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbelix.kdex.R;

public class SingleMenuItem extends ConstraintLayout {
    public TextView menuItemTextView = null;
    public ImageView checkIcon = null;
    public View dividerView = null;

    public SingleMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleMenuItem);

        // Styleable indices: 2 is the text colour, 1 is the text, 3 is the check icon (default
        // hidden) and 0 is the divider (default shown).
        int textColor = a.getColor(2, 0);
        String text = a.getString(1);
        boolean checkboxActive = a.getBoolean(3, false);
        boolean dividerActive = a.getBoolean(0, true);

        if (text == null) {
            text = "";
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes inflate return this view, so the lookups below find the inflated
        // children.
        ConstraintLayout containerView = (ConstraintLayout) inflater.inflate(R.layout.view_menu_item, this, true);

        menuItemTextView = containerView.findViewById(R.id.menu_item_label);
        checkIcon = containerView.findViewById(R.id.menu_check_icon);
        dividerView = containerView.findViewById(R.id.menu_item_divider);

        menuItemTextView.setText(text);
        // A colour of 0 (transparent black) counts as unset. A transparent colour given in XML is
        // therefore ignored and the layout's colour stays.
        if (textColor != 0) {
            menuItemTextView.setTextColor(textColor);
        }
        checkIcon.setVisibility(checkboxActive ? View.VISIBLE : GONE);
        dividerView.setVisibility(dividerActive ? View.VISIBLE : GONE);

        // Recycled after all reads. The values used below are already copied into locals.
        a.recycle();
    }


    /**
     * Returns an empty string when no text attribute was given, because the constructor replaces
     * null with "".
     */
    public String getMenuItemText() {
        return menuItemTextView.getText().toString();
    }

    public void setMenuItemText(int menuItemTextResId) {
        menuItemTextView.setText(menuItemTextResId);
    }

    public void setMenuItemText(String menuItemText) {
        menuItemTextView.setText(menuItemText);
    }

    public void setChecked(boolean checked) {
        int visibility = checked ? View.VISIBLE : View.GONE;
        checkIcon.setVisibility(visibility);
    }
    public void setHasDivider(boolean hasDivider) {
        int visibility = hasDivider ? View.VISIBLE : View.GONE;
        dividerView.setVisibility(visibility);
    }

}
