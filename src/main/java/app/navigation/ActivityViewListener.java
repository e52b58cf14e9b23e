/*
 * Hides the soft keyboard whenever a tab is selected by calling TabbedHistoryFragment.hideKeyboard
 * with the host's activity and the stored view. The value of kind decides which fragment type the
 * host is cast to. Unselecting or reselecting a tab does nothing.
 */
package app.navigation;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.dalbelix.kdex.fragment.CaptureViewFragment;
import com.dalbelix.kdex.fragment.SessionViewFragment;

public final class ActivityViewListener implements TabLayout.OnTabSelectedListener
{
	/**
	 * A kind of 0 casts the host to CaptureViewFragment and any other value casts it to
	 * SessionViewFragment. A host of the other type throws ClassCastException on the first tab
	 * selection.
	 */
	public final int kind;
	public final TabbedHistoryFragment host;
	public final View view;

	public ActivityViewListener(TabbedHistoryFragment host, View view, int kind)
	{
		this.kind = kind;
		this.host = host;
		this.view = view;
	}

	@Override
	public void onTabSelected(TabLayout.Tab result)
	{
		switch (kind)
		{
			case 0:
				TabbedHistoryFragment.hideKeyboard(((CaptureViewFragment) host).getActivity(), view);
				break;
			default:
				TabbedHistoryFragment.hideKeyboard(((SessionViewFragment) host).getActivity(), view);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{
	}
}
