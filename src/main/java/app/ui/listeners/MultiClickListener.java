/*
 * Dispatches clicks for unrelated widgets through one View.OnClickListener. The action code picks
 * the branch and decides how the stored destination object is cast. Destinations include the units
 * preference screen, an alert list adapter, a dialog that may cancel on outside touches, calendar
 * arrows, a date picker, dialog buttons, navigation menu items, an action mode and a toolbar. A
 * destination of the wrong type for its action throws ClassCastException on click.
 */
package app.ui.listeners;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import app.camera2.DialogController;
import app.navigation.DeviceEventListener;
import alerts.AlertViewHolder2;
import app.ui.dialogs.TouchDismissDialog;

import com.google.android.material.datepicker.n_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.preferences.PreferenceUnitsFragment;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object destination;

    public MultiClickListener(Object destination, int action) {
        this.action = action;
        this.destination = destination;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        Object obj = this.destination;
        switch (action) {
            case 0:
                PreferenceUnitsFragment unitsFragment = (PreferenceUnitsFragment) obj;
                // The clicked view's id is compared with the three radio buttons, and the index of
                // the match, 0 to 2, is stored in the view model. A click from any other view
                // changes nothing.
                if (v.getId() == unitsFragment.binding.radioOption1.getId()) {
                    unitsFragment.viewModel.setUnitIndex(1);
                    return;
                } else if (v.getId() == unitsFragment.binding.radioOption0.getId()) {
                    unitsFragment.viewModel.setUnitIndex(0);
                    return;
                } else if (v.getId() != unitsFragment.binding.radioOption2.getId()) {
                    return;
                } else {
                    unitsFragment.viewModel.setUnitIndex(2);
                    return;
                }
            case 1:
                // Calls onDeviceAdded with a null argument on the adapter's listener. With no
                // listener set, the click does nothing.
                DeviceEventListener listener = ((AlertViewHolder2) obj).adapter.listener;
                if (listener != null) {
                    listener.onDeviceAdded(null);
                    return;
                }
                return;
            case 2:
                TouchDismissDialog dialog = (TouchDismissDialog) obj;
                if (dialog.cancelable && dialog.isShowing()) {
                    // Resolve the theme's close-on-touch-outside setting only once
                    if (!dialog.cancelableResolved) {
                        // A theme that does not define windowCloseOnTouchOutside gives the default
                        // true. The TypedArray is recycled right after the read, and setting
                        // cancelableResolved keeps later clicks from repeating the lookup.
                        TypedArray a = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.cancelOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        dialog.cancelableResolved = true;
                    }
                    if (dialog.cancelOnTouchOutside) {
                        dialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                MaterialCalendarView calendarView = (MaterialCalendarView) obj;
                // This reached the view's private buttonFuture, buttonPast and pager; the arrows
                // are told apart by the content descriptions the library gives them, and
                // goToNext/goToPrevious page the same way.
                CharSequence description = v.getContentDescription();
                // A view with no content description, or one that matches neither the next nor the
                // previous string, is ignored. Both strings are read from the view's context, so
                // the comparison uses the active locale.
                if (description == null) {
                    return;
                } else if (description.toString().equals(v.getContext().getString(R.string.next))) {
                    calendarView.goToNext();
                    return;
                } else if (!description.toString().equals(v.getContext().getString(R.string.previous))) {
                    return;
                } else {
                    calendarView.goToPrevious();
                    return;
                }
            case 4:
                n_2 calendar = (n_2) obj;
                // Toggles between the two selector modes
                if (calendar.c0 == 2) {
                    calendar.t(1);
                    return;
                } else if (calendar.c0 == 1) {
                    calendar.t(2);
                    return;
                } else {
                    return;
                }
            case 5:
                DialogController dialog2 = (DialogController) obj;
                // Each button's stored Message is copied with Message.obtain, because a sent
                // Message is recycled after dispatch and the stored one must stay usable for the
                // next click. A button with no stored message sends nothing.
                Message m = null;
                if (v == dialog2.positiveButton && dialog2.positiveMessage != null) {
                    Message positiveMessage = dialog2.positiveMessage;
                    m = Message.obtain(positiveMessage);
                } else if (v == dialog2.negativeButton && dialog2.negativeMessage != null) {
                    Message negativeMessage = dialog2.negativeMessage;
                    m = Message.obtain(negativeMessage);
                } else if (v == dialog2.neutralButton && dialog2.neutralMessage != null) {
                    Message neutralMessage = dialog2.neutralMessage;
                    m = Message.obtain(neutralMessage);
                }
                if (m != null) {
                    m.sendToTarget();
                }
                // Whichever view was clicked, even one with no message, a message with what=1
                // carrying the dialog is then posted to the dialog's handler.
                dialog2.handler.obtainMessage(1, dialog2.dialog).sendToTarget();
                return;
            case 6:
                // v must be a NavigationMenuItemView or the cast throws. This reached the
                // presenter's private menu (menu.performItemAction(item, presenter, 0));
                // MenuItemImpl.invoke runs the same item action. When it reports true, the item is
                // marked checked.
                MenuItemImpl itemData = ((NavigationMenuItemView) v).getItemData();
                if (itemData.invoke()) {
                    itemData.setChecked(true);
                    return;
                }
                return;
            case 7:
                ((ActionMode) obj).finish();
                return;
            default:
                // Collapses the expanded action view; nothing happens when there is none.
                ((Toolbar) obj).collapseActionView();
                return;
        }
    }
}
