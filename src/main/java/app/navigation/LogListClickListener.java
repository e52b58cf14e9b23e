/*
 * Click handler for LogListFragment. kind 0 starts a log sync for the connected device, and any
 * other kind navigates back one screen.
 */
package app.navigation;

import android.view.View;
import android.widget.Toast;

import app.viewmodel.GraphViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.LogListFragment;
import com.dalbelix.kdex.service.LogSyncTask;

public final class LogListClickListener implements View.OnClickListener
{
	public final int kind;
	public final LogListFragment fragment;

	public LogListClickListener(LogListFragment fragment, int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		switch (kind)
		{
			case 0:
				GraphViewModel viewModel = fragment.viewModel;
				// The sync starts only when the device is connected and isSyncing() is false. In
				// every other case a toast is shown instead.
				if (viewModel.device.connected && !viewModel.isSyncing())
				{
					viewModel = fragment.viewModel;
					// refreshLiveData receives false before the sync thread starts.
					viewModel.refreshLiveData.j(false);
					// LogSyncTask runs on a new plain Thread, so each accepted click starts its
					// own background thread.
					new Thread(new LogSyncTask(viewModel.getApplication(), viewModel.device.address)).start();
					fragment.showProgressState();
				}
				else Toast.makeText(fragment.getActivity(), fragment.getString(R.string.bluetooth_not_connected), 0)
						.show();
				break;
			default:
				// This pops the back stack of the navigation controller found from the fragment's
				// activity.
				androidx.navigation.c_2.a(fragment.getActivity()).popBackStack();
		}
	}
}
