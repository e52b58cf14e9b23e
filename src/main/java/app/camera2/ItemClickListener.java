/*
 * Passes a list row tap on to the dialog's list listener, reading the listener and the choice mode
 * from the params and the dialog from the controller.
 */
package app.camera2;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row clicks of an alert dialog's list: the dialog's list listener is told the tapped position,
 * and a plain (not single-choice) list closes the dialog.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final DialogController controller;

    public ItemClickListener(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // onClickListener must be set whenever this listener is installed; the row position
        // becomes the which argument.
        params.onClickListener.onClick(controller.dialog, position);
        // A tap on a single-choice list leaves the dialog open, while any other list closes right
        // after the listener has run.
        if (!params.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
