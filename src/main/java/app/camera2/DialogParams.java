/*
 * Holds the choices made for one alert dialog before the dialog exists, as plain mutable fields
 * with no logic. Only the context and the inflater are fixed, and the inflater is taken from the
 * context when the object is built.
 */
package app.camera2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What an alert dialog is built from (as AppCompat's AlertController.AlertParams): callers fill
 * the fields, and MultiTypeWrapper.createDialog copies them onto the new dialog.
 */
public final class DialogParams {
    /** The themed context the dialog is built in. */
    public final Context context;
    /**
     * Looked up from the context's layout inflater service, so it inflates with that context's
     * theme.
     */
    public final LayoutInflater inflater;
    public Drawable icon;
    public CharSequence title;
    /** Replaces both the title and the icon when set. */
    public View customTitleView;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    /**
     * Receives the dialog's key events.
     */
    public DialogInterface.OnKeyListener onKeyListener;
    /** A list shown in the dialog, with onClickListener told the tapped position. */
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    /**
     * Chooses single-choice rows; ItemClickListener also keeps the dialog open after a row tap
     * when this is true.
     */
    public boolean isSingleChoice;
    /** The checked position of a single-choice list; -1 for none. */
    public int checkedItem = -1;
    /** A custom content view. */
    public View view;

    public DialogParams(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
