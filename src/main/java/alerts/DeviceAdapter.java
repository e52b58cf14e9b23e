/*
 * Shows a checkable list of devices, each with its name, an image and a checkbox. The image path
 * is built once from the device model's image name through sessionManager, cached on the device,
 * and loaded with Glide. The checkbox reflects whether the device's address is in selectedKeys,
 * and row clicks go to app.alerts2.AlertClickListener. The public fields are assigned from outside
 * and must be set before the list is shown.
 */
package alerts;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckRowBinding;
import com.dalbelix.kdex.managers.SessionManager;
import device.DeviceConnection;
import device.DeviceInfo2;

import java.util.ArrayList;

public final class DeviceAdapter extends RecyclerView.Adapter {
    /**
     * Holds DeviceInfo2 entries; it must be set before getItemCount is first called.
     */
    public ArrayList items;
    public ArrayList selectedKeys;
    public SessionManager sessionManager;
    public SelectionListener listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
        DeviceAdapter owner = holder.owner;
        DeviceConnection device = (DeviceInfo2) owner.items.get(position);
        CheckRowBinding binding = holder.binding;
        binding.label.setText(device.name);
        // Cached on the device object, so later binds of the same device skip building the path.
        if (device.imageUri == null) {
            SessionManager manager = owner.sessionManager;
            String imageName = device.descriptor.getModel().getImageName();
            device.imageUri = manager.buildFilePath(imageName);
        }
        Uri uri = Uri.parse(device.imageUri);
        ImageView avatar = binding.iconSecond;
        com.bumptech.glide.j_2 request = com.bumptech.glide.a_2.f(avatar).g(uri);
        DownsampleStrategy diskStrategy = DownsampleStrategy.DEFAULT;
        // The request gets DownsampleStrategy.DEFAULT under its option key before it is pointed at
        // the avatar view.
        com.bumptech.glide.j_2 builder = request.n(DownsampleStrategy.OPTION, diskStrategy);
        builder.z(avatar);
        // Set on every bind because recycled rows would otherwise keep the previous row's checkbox
        // state.
        boolean checked = owner.selectedKeys.contains(device.address);
        binding.checkBox.setChecked(checked);
        // Mode 3 of app.alerts2.AlertClickListener handles device rows.
        app.alerts2.AlertClickListener listener = new app.alerts2.AlertClickListener(3, this, holder);
        binding.root.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CheckRowBinding binding = CheckRowBinding.inflate(inflater, parent);
        return new DeviceViewHolder(this, binding);
    }
}
