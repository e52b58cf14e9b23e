/*
 * Handles taps on a SelectionAdapter row by the action code given at construction. Actions 0 and 1
 * pass the row's position, with the adapter's checked-positions array, to CameraSupport.toggle,
 * then report the row's item through onDeviceRemoved; action 0 also flips the visible checkbox
 * first. Any other action reports the item through onDeviceAdded. Each action reads the holder's
 * position at tap time and skips the callback when the adapter has no listener.
 */
package alerts;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.E0_2;

import app.camera.CameraSupport;
import model2.BaseItem;

public final class SelectionClickListener implements View.OnClickListener {

    public final SelectionAdapter owner;
    public final CheckableViewHolder holder;
    public final int action;

    public SelectionClickListener(SelectionAdapter owner, CheckableViewHolder holder, int action) {
        this.action = action;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                SelectionAdapter adapter = owner;
                CheckableViewHolder checkable = holder;
                checkable.checkBox.toggle();
                CameraSupport.toggle(adapter.checkedPositions, checkable.getBindingAdapterPosition());
                if (adapter.listener != null) {
                    adapter.listener.onDeviceRemoved((BaseItem) adapter.items.get(checkable.getBindingAdapterPosition()));
                }
                break;
            }
            case 1: {
                SelectionAdapter adapter = owner;
                SparseBooleanArray array = adapter.checkedPositions;
                E0_2 vh = holder;
                CameraSupport.toggle(array, vh.getBindingAdapterPosition());
                if (adapter.listener != null) {
                    adapter.listener.onDeviceRemoved((BaseItem) adapter.items.get(vh.getBindingAdapterPosition()));
                }
                break;
            }
            default: {
                // listener and items come from AbstractItemAdapter, which SelectionAdapter
                // extends.
                AbstractItemAdapter tmp = owner;
                if (tmp.listener != null) {
                    tmp.listener.onDeviceAdded((BaseItem) tmp.items.get(holder.getBindingAdapterPosition()));
                }
                break;
            }
        }
    }
}
