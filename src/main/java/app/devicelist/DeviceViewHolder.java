/*
 * Device row holder keeping the owning adapter and the view binding, whose root becomes the item
 * view; its two presets swap which status controls show.
 */
package app.devicelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DeviceItemBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
	public final DeviceAdapter adapter;
	public final DeviceItemBinding binding;

	public DeviceViewHolder(app.devicelist.DeviceAdapter paramNkDeviceAdapter,
			DeviceItemBinding paramNkDeviceItemBinding) {
		super(paramNkDeviceItemBinding.root);
		this.adapter = paramNkDeviceAdapter;
		this.binding = paramNkDeviceItemBinding;
	}

	/**
	 * Live preset: the action button shows, the connected view, status layout and status text turn
	 * INVISIBLE (4) and keep their space, and the secondary button is removed (8).
	 */
	public void showLiveState() {
		View[] buttons = new View[1];
		buttons[0] = this.binding.actionButton;
		adapter.setVisibilityAll(0, buttons);
		DeviceAdapter page = this.adapter;
		View[] arrayOfButton1 = new View[3];
		arrayOfButton1[0] = this.binding.connectedView;
		arrayOfButton1[1] = this.binding.statusLayout;
		arrayOfButton1[2] = this.binding.statusText;
		page.setVisibilityAll(4, arrayOfButton1);
		page = this.adapter;
		View[] arrayOfButton2 = new View[1];
		arrayOfButton2[0] = this.binding.secondaryButton;
		page.setVisibilityAll(8, arrayOfButton2);
	}

	/**
	 * Pending preset: only the status layout shows among these controls. The secondary button is
	 * removed here too, so of the adapter's presets only the connected state 0 branch shows it.
	 */
	public void showPendingState() {
		View[] buttons = new View[1];
		buttons[0] = this.binding.statusLayout;
		adapter.setVisibilityAll(0, buttons);
		DeviceAdapter page = this.adapter;
		View[] arrayOfButton = new View[3];
		arrayOfButton[0] = this.binding.connectedView;
		arrayOfButton[1] = this.binding.actionButton;
		arrayOfButton[2] = this.binding.statusText;
		page.setVisibilityAll(4, arrayOfButton);
		page = this.adapter;
		View[] arrayOfButton1 = new View[1];
		arrayOfButton1[0] = this.binding.secondaryButton;
		page.setVisibilityAll(8, arrayOfButton1);
	}
}
