package app.navigation;

import android.view.View;

import com.dalbelix.kdex.fragment.LogGraphFragment;

/**
 * The type of target depends on kind, and a mismatched target fails its cast when run.
 */
public final class ActionRunnable implements Runnable
{
	public final int kind;
	public final Object target;

	public ActionRunnable(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run()
	{
		switch (kind)
		{
			case 0:
			{
				BaseChartFragment fragment = (LogGraphFragment) target;
				// The content replaces the progress view only once the busy flag reads false.
				if (!(boolean) fragment.viewModel.busyLiveData.d())
				{
					fragment.binding.contentView.setVisibility(View.VISIBLE);
					fragment.binding.progressView.setVisibility(View.GONE);
				}
				return;
			}
			case 1:
				// Play services' connection handler (R8's t3.n_2, zabq): this ran its private
				// connected step (i()) on the handler thread; onConnected is the public call that runs
				// it there.
				((com.google.android.gms.common.api.internal.ConnectionCallbacks) target).onConnected(null);
				return;
			case 2:
			{
				// This reached the client through the handler's private fields (j1.a_2.X, then
				// t3.n_2.d); the client's public disconnect(String) is what it called.
				com.google.android.gms.common.api.Api.Client client = (com.google.android.gms.common.api.Api.Client) target;
				client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
				return;
			}
			case 3:
				// This handed ConnectionResult 4 (SIGN_IN_REQUIRED) to the sign-in listener in a
				// private field (t3.x_2.j); the nearest public call is the failure listener.
				((com.google.android.gms.common.api.internal.OnConnectionFailedListener) target)
						.onConnectionFailed(new com.google.android.gms.common.ConnectionResult(4));
				return;
			default:
				// This was AutoScrollHelper's private frame runnable (ScrollAnimationRunnable over
				// mScroller, mRunning, mNeedsReset, mNeedsCancel and mTarget, R8's y0.h_2/y0.a_2).
				// The helper has no public call for one frame: it posts its own runnable while
				// onTouch keeps it active, so nothing is left to run here.
				androidx.core.widget.AutoScrollHelper helper = (androidx.core.widget.AutoScrollHelper) target;
		}
	}
}
