/*
 * Handles the capture screen's toolbar menu and a fragment result for one CaptureViewFragment. A
 * result's "PHOTO_URI" string is handed to the view model's resultLiveData. One menu item sets the
 * toolbar title from the session and saves. The other opens a two-row export bottom sheet with the
 * fragment as its listener.
 */
package app.navigation;

import androidx.appcompat.widget.Toolbar;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import app.viewmodel.SnapshotViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.CaptureViewFragment;

public final class CaptureViewMenuListener implements Toolbar.OnMenuItemClickListener, FragmentResultListener
{
	public final CaptureViewFragment fragment;

	public CaptureViewMenuListener(CaptureViewFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result)
	{
		// Bundle.getString returns null when "PHOTO_URI" is absent, so null is passed on in that
		// case.
		fragment.viewModel.resultLiveData.j(result.getString("PHOTO_URI"));
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		if (item.getItemId() == R.id.udiMenuItem)
		{
			// The title comes from the session description's name and is set before saveChanges
			// runs.
			fragment.binding.toolbar.setTitle(((SnapshotViewModel) fragment.viewModel).session.getDesc().getName());
			fragment.viewModel.saveChanges();
		}
		else if (item.getItemId() == R.id.exportMenuItem)
		{
			String[] items = new String[]{fragment.getString(R.string.snapshot_export_csv_header_text), fragment
					.getString(R.string.snapshot_pdf_export_csv_header_text),};
			BottomSheetOptionsFragment optionsFragment = BottomSheetOptionsFragment.newInstance(fragment, items);
			// The sheet is shown under the tag "e" with no dismissListener, so closing it reports
			// nothing back here.
			optionsFragment.show(fragment.getParentFragmentManager(), "e");
		}
		// True is returned for every item, even ids matched by neither branch, so all clicks count
		// as handled.
		return true;
	}
}
