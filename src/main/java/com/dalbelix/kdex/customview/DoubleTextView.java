/*
 * Compound view that inflates a two-line label layout into itself and fills it from XML
 * attributes: a top text, an optional bottom text, a check icon and a divider. Every getter and
 * setter works on the child views that the constructor looks up after inflation. A missing top
 * text becomes empty, while a null bottom text hides the bottom label.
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

public class DoubleTextView extends ConstraintLayout {
    public TextView topLabel = null;
    public TextView bottomLabel = null;
    public ImageView checkIcon = null;
    public View dividerView = null;

    public DoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Load attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextView);
        // Styleable indices: 3 is the top text and 0 is the bottom text. Both are null when they
        // are not set in XML.
        String text = a.getString(3);
        String bottomText = a.getString(0);
        boolean checkboxActive = a.getBoolean(1, false);
        boolean dividerActive = a.getBoolean(2, true);

        if (text == null) {
            text = "";
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the children join this view and inflate returns this view
        // itself. The cast therefore holds, and the lookups below search this view's own children.
        ConstraintLayout containerView = (ConstraintLayout) inflater.inflate(R.layout.view_double_textview, this, true);

        topLabel = containerView.findViewById(R.id.doubletextview_label_top);
        bottomLabel = containerView.findViewById(R.id.doubletextview_label_bottom);
        checkIcon = containerView.findViewById(R.id.menu_check_icon);
        dividerView = containerView.findViewById(R.id.doubletextview_divider);

        topLabel.setText(text);
        setBottomText(bottomText); //handle null
        bottomLabel.setText(bottomText);
        // When their attributes are absent, the check icon defaults to hidden (index 1) and the
        // divider defaults to shown (index 2).
        checkIcon.setVisibility(checkboxActive ? View.VISIBLE : GONE);
        dividerView.setVisibility(dividerActive ? View.VISIBLE : GONE);

        // Recycled only after every attribute has been read. The array must not be touched after
        // this call.
        a.recycle();
    }

    /**
     * Retrieve bottom text.
     *
     * @return Bottom text
     */
    public String getBottomText() {
        return bottomLabel.getText().toString();
    }

    public String getTopText() {
        return topLabel.getText().toString();
    }

    /**
     * Set bottom text programmatically.
     *
     * @param suffixResId Resource id of String to be set
     */
    public void setBottomText(int suffixResId) {
        // Unlike the String overload, this always makes the label visible and has no hidden case.
        bottomLabel.setText(suffixResId);
        bottomLabel.setVisibility(View.VISIBLE);
    }

    public void setTopText(int prefixResId) {
        topLabel.setText(prefixResId);
    }

    /**
     * Set bottom text programmatically; hides the bottom label when null.
     *
     * @param suffixText Bottom text to be set
     */
    public void setBottomText(String suffixText) {
        if (suffixText != null) {
            bottomLabel.setText(suffixText);
            bottomLabel.setVisibility(VISIBLE);
        } else {
            // The previous text is kept and only hidden, so getBottomText still returns it.
            bottomLabel.setVisibility(GONE);
        }
    }

    public void setTopText(String suffixText) {
        topLabel.setText(suffixText);
    }

    /**
     * Only the icon's visibility changes. No checked flag is stored, so callers must track the
     * state themselves.
     */
    public void setChecked(boolean checked) {
        int visibility = checked ? View.VISIBLE : View.GONE;
        checkIcon.setVisibility(visibility);
    }
    public void setHasDivider(boolean hasDivider) {
        int visibility = hasDivider ? View.VISIBLE : View.GONE;
        dividerView.setVisibility(visibility);
    }

}
