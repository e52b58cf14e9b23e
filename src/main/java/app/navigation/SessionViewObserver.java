/*
 * Observes two LiveData feeds of SessionViewFragment. kind 0 handles the measurement record: a
 * null record leaves the screen, and any other record fills the toolbar and passes the sections to
 * the export view model. Any other kind receives an exported file and shares it by email, but only
 * when an export was requested.
 */
package app.navigation;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.model.realm.AccountRecord;
import app.model.realm.IdentifiedRecord;
import app.viewmodel.MeasurementDetailsViewModel;

import com.dalbelix.kdex.fragment.SessionViewFragment;
import com.dalbelix.kdex.managers.SharedStateHolder;

import java.io.File;

import ui.tasks.TaskRunnable;
import util.ShareUtils;

public final class SessionViewObserver implements Observer
{
	public final int kind;
	public final SessionViewFragment fragment;

	public SessionViewObserver(SessionViewFragment fragment, int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object result)
	{
		switch (kind)
		{
			case 0:
				IdentifiedRecord measurement = (IdentifiedRecord) result;
				// A null record pops the back stack, so the screen closes instead of showing empty
				// details.
				if (measurement == null)
					NavHostFragment.findNavController(fragment)
							.popBackStack();
				else
				{
					// The record is cast to AccountRecord for its profile name, so it must be both
					// IdentifiedRecord and AccountRecord.
					fragment.binding.toolbar.setTitle(((AccountRecord) measurement).getProfile()
							.getName());
					String deviceAddress = measurement.getIdentifier();
					// The subtitle is the displayName of the shared state entry that findByName
					// matches to the record's identifier.
					fragment.binding.toolbar.setSubtitle(SharedStateHolder.getInstance()
							.findByName(deviceAddress).displayName);
					// The view model's sections are given to exportViewModel.holdings on every
					// non-null record.
					fragment.exportViewModel.holdings.j(((MeasurementDetailsViewModel) fragment.viewModel).sections);
				}
				break;
			default:
				File fileUri = (File) result;
				// The flag (set when an export is chosen) is cleared on every emission, so a file
				// arriving with no export pending is not shared.
				if (fragment.selectionMode)
				{
					// The share intent carries the file together with the view model's subtitle
					// and title.
					Intent intent = ShareUtils.buildShareIntent(fragment.getContext(), fileUri, fragment.viewModel.getSubtitle(), fragment.viewModel.getTitle());
					fragment.emailLauncher.launch(intent);
					// One second after the launch, TaskRunnable kind 7 is posted on the fragment's
					// view.
					fragment.requireView().postDelayed(new TaskRunnable(fragment, 7), 1000);
				}
				fragment.selectionMode = false;
		}
	}
}
