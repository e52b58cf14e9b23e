package app.navigation;

import androidx.appcompat.widget.Toolbar;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import app.viewmodel.MeasurementDetailsViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.SessionViewFragment;

public final class SessionViewMenuListener implements FragmentResultListener, Toolbar.OnMenuItemClickListener
{
	public final SessionViewFragment fragment;

	public SessionViewMenuListener(SessionViewFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result)
	{
		fragment.viewModel.resultLiveData.j(result.getString("PHOTO_URI"));
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// The title is reset to the profile name before the changes are saved.
		if (item.getItemId() == R.id.udiMenuItem)
		{
			fragment.binding.toolbar.setTitle(((MeasurementDetailsViewModel) fragment.viewModel).measurement.getProfile()
					.getName());
			fragment.viewModel.saveChanges();
		}
		else if (item.getItemId() == R.id.exportMenuItem)
		{
			// The overlay (placeholder) is shown and the export item hidden before the sheet opens. Setting
			// the fragment as dismissListener lets it hear when the sheet closes.
			fragment.binding.placeholder.setVisibility(View.VISIBLE);
			item.setVisible(false);
			// The choices SessionViewFragment.onDeviceSelected answers: the session as CSV, its PDF report.
			String[] items = new String[]{fragment.getString(R.string.csvFileExport), fragment
					.getString(R.string.pdfReportExport),};
			BottomSheetOptionsFragment optionsFragment = BottomSheetOptionsFragment.newInstance(fragment, items);
			optionsFragment.dismissListener = fragment;
			optionsFragment.show(fragment.getParentFragmentManager(), "e");
		}
		return true;
	}
}
