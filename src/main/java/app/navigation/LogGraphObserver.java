/*
 * A single observer class serves two LiveData feeds of LogGraphFragment. kind 0 passes an Integer
 * percentage to showProgressPercent. Any other kind treats the value as an error message.
 */
package app.navigation;

import androidx.lifecycle.Observer;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.LogGraphFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

public final class LogGraphObserver implements Observer
{
	public final int kind;
	public final LogGraphFragment fragment;

	public LogGraphObserver(LogGraphFragment fragment, int kind)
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
				fragment.showProgressPercent((Integer) result);
				return;
			default:
				String error = (String) result;
				// The error is acted on only while dataShown is true. Otherwise the emitted
				// message is dropped.
				if (fragment.dataShown)
				{
					// The empty state is shown first and then the error dialog appears over it.
					fragment.showEmptyState();
					AlertDialogs.showMessage(fragment.getContext(), fragment.getString(R.string.error), error);
				}
		}
	}
}
