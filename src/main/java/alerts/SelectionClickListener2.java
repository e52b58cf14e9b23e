/*
 * Handles clicks on SelectableViewHolder rows by toggling the adapter's checked state for the
 * row's current position and notifying the adapter's listener. Mode 0, used on the row, also
 * toggles the checkbox view. Other modes, used on the checkbox itself, leave the view alone,
 * because a CheckBox toggles on its own click.
 */
package alerts;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.CameraSupport;
import app.navigation.DeviceEventListener;
import model2.BaseItem;

public final class SelectionClickListener2 implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final SelectableViewHolder holder;

    public final int mode;


    public SelectionClickListener2(SelectionAdapter adapter, SelectableViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SelectableViewHolder holder = this.holder;
                holder.checkBox.toggle();
                SelectionAdapter adapter = this.adapter;
                // The position is read at click time through getBindingAdapterPosition, so a row
                // that has moved since binding still maps to its current item.
                CameraSupport.toggle(adapter.checkedPositions, holder.getBindingAdapterPosition());
                DeviceEventListener listener = adapter.listener;
                // With no listener, the click only changes the checked state. Otherwise the
                // clicked item is passed to onDeviceAdded, whether it was just checked or
                // unchecked.
                if (listener != null) {
                    listener.onDeviceAdded((BaseItem) adapter.items.get(holder.getBindingAdapterPosition()));
                    break;
                }

                break;
            }
            default: {
                SelectionAdapter adapter = this.adapter;
                SparseBooleanArray sparseBooleanArray = adapter.checkedPositions;
                RecyclerView.ViewHolder viewHolder = this.holder;
                CameraSupport.toggle(sparseBooleanArray, viewHolder.getBindingAdapterPosition());
                DeviceEventListener listener = adapter.listener;
                if (listener != null) {
                    listener.onDeviceAdded((BaseItem) adapter.items.get(viewHolder.getBindingAdapterPosition()));
                    break;
                }

                break;
            }
        }
    }
}
