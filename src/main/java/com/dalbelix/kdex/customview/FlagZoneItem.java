/*
 * Compound view for one flag zone row: a coloured flag, a name, either a value with a unit or a
 * single compact value, a selection icon and a divider. The constructor reads XML attributes,
 * inflates the layout and decides once, through singleValue, which value view is shown.
 * setFlagValue follows that choice, and selected mirrors the selection icon's visibility.
 */
package com.dalbelix.kdex.customview;

import commands.CommandFactory;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbelix.kdex.R;

public class FlagZoneItem extends ConstraintLayout {
    public ConstraintLayout rootLayout = null;
    public TextView flagBackgroundView;
    public TextView nameText;
    public TextView valueText;
    public TextView compactValueText;
    public TextView unitText;
    public ImageView selectedIcon;
    public View dividerView = null;

    public boolean singleValue;

    /**
     * Reset to false in the constructor and changed only by setFlagSelectedIcon, which keeps it
     * equal to the icon being visible.
     */
    public boolean selected;

    public FlagZoneItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes nothing is inflated, so every view field stays null and any setter
        // would throw NullPointerException.
        if (attrs == null) {
            return;
        }

        // Load attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlagZoneItem);

        // Integer returns -1 if not found, otherwise return actual value
        int color = a.getInteger(1, -1);

        // Styleable indices: 2 is the name text, 3 is the divider flag (default off) and 0 is the
        // single-value flag (default off).
        String text = a.getString(2);
        boolean hasDivider = a.getBoolean(3, false);
        singleValue = a.getBoolean(0, false);

        if (color < 0) {
            getResources().getColor(R.color.purple_500);
        }

        if (text == null) {
            text = "";
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (ConstraintLayout) inflater.inflate(R.layout.view_flag_zone_item, this, true);

        flagBackgroundView = rootLayout.findViewById(R.id.flag_zone_item_flag);
        // Without fzi_flagColor the flag keeps its drawable's colour.
        if (a.hasValue(1)) {
            // An opaque colour such as 0xFFFF0000 is negative as an int. Presence is therefore
            // tested with hasValue rather than by the sign of color.
            setFlagColor(color);
        }
        nameText = rootLayout.findViewById(R.id.flag_zone_item_name);
        valueText = rootLayout.findViewById(R.id.flag_zone_item_value);
        compactValueText = rootLayout.findViewById(R.id.flag_zone_item_compact_value);
        unitText = rootLayout.findViewById(R.id.flag_zone_item_unit);

        // In single-value mode the value and unit views leave the layout and the compact view is
        // shown. Otherwise the layout's own visibilities stay as they are.
        if (singleValue) {
            valueText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
            compactValueText.setVisibility(View.VISIBLE);
        }

        selectedIcon = rootLayout.findViewById(R.id.flag_zone_item_selected);
        selected = false;
        dividerView = rootLayout.findViewById(R.id.flag_zone_item_divider);

        nameText.setText(text);
        dividerView.setVisibility(hasDivider ? View.VISIBLE : GONE);
    }
    /**
     * mutate() gives this view its own copy of the drawable, so recolouring it does not change
     * other users of the same resource. stroke and an alpha of 255 go to
     * CommandFactory.applyStroke, and the copy is then filled with color.
     */
    public final void applyFlagColor(int color, int stroke) {
        GradientDrawable rectangleExternal = (GradientDrawable) this.getResources().getDrawable(R.drawable.rectangle_flag_top_corners).mutate();
        CommandFactory.applyStroke(rectangleExternal, stroke, 255);
        rectangleExternal.setColor(color);
        flagBackgroundView.setBackground(rectangleExternal);
    }
    /**
     * Same steps as applyFlagColor, except that the fill colour is also passed as the stroke
     * argument.
     */
    public void setFlagColor(int color) {
        GradientDrawable rectangleExternal = (GradientDrawable) this.getResources().getDrawable(R.drawable.rectangle_flag_top_corners).mutate();
        CommandFactory.applyStroke(rectangleExternal, color, 255);
        rectangleExternal.setColor(color);
        flagBackgroundView.setBackground(rectangleExternal);
    }

    public void setFlagName(String orderName) {
        nameText.setText(orderName);
    }
    public void setFlagSelectedIcon(boolean isVisible) {

        selectedIcon.setVisibility(isVisible ? VISIBLE : GONE);
        selected = isVisible;
    }


    public void setFlagUnit(String unit) {
        unitText.setText(unit);
    }
    /**
     * Writes only to the view that singleValue left visible. The other view is not touched.
     */
    public void setFlagValue(String value) {
        if (singleValue) {
            compactValueText.setText(value);
        } else {
            valueText.setText(value);
        }

    }
    public void setHasDivider(boolean hasDivider) {
        int visibility = hasDivider ? View.VISIBLE : View.GONE;
        dividerView.setVisibility(visibility);
    }



}
