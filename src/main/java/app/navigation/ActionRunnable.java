package app.navigation;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalbelix.kdex.fragment.LogGraphFragment;

import java.util.WeakHashMap;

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
				((t3.n_2) target).i();
				return;
			case 2:
			{
				j1.a_2 holder = (j1.a_2) target;
				s3.c_2 connectionErrorResolutionTask = ((t3.n_2) holder.X).d;
				connectionErrorResolutionTask.e(connectionErrorResolutionTask.getClass()
						.getName() + " disconnecting because it was signed out.");

				return;
			}
			case 3:
			{
				t3.x_2 connection = (t3.x_2) target;
				r3.b_2 result = new r3.b_2(4);
				connection.j.c(result);
				return;
			}
			default:
			{
				y0.h_2 menuItem = (y0.h_2) target;
				if (menuItem.m0)
				{
					if (menuItem.k0)
					{
						menuItem.k0 = false;
						y0.a_2 scroller = menuItem.q;
						scroller.e = AnimationUtils.currentAnimationTimeMillis();
						scroller.g = -1L;
						scroller.f = scroller.e;
						scroller.h = 0.5F;
					}

					y0.a_2 scroller = menuItem.q;
					// Frames continue while g is not positive or the time is within g + i, and
					// menuItem.e() holds. Otherwise m0 is cleared and nothing more is posted.
					if ((scroller.g <= 0L || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + (long) scroller.i) && menuItem
							.e())
					{
						if (menuItem.l0)
						{
							menuItem.l0 = false;
							long uptime;
							MotionEvent event = MotionEvent
									.obtain(uptime = SystemClock.uptimeMillis(), uptime, 3, 0.0F, 0.0F, 0);
							menuItem.Y.onTouchEvent(event);
							event.recycle();
						}

						scroller = menuItem.q;
						// f must already be set; the k0 branch above sets it on the first pass.
						if (scroller.f == 0L)
							throw new RuntimeException("Cannot compute scroll delta before calling start()");
						long now = AnimationUtils.currentAnimationTimeMillis();
						float value = scroller.a(now);
						long elapsedTime = now - scroller.f;
						scroller.f = now;
						// The factor 4v(1 - v) is 0 at v = 0 and 1 and peaks at 1 for v = 0.5.
						// With v = 0.5 and 16 ms elapsed, delta is 16 times scroller.d, truncated.
						int delta = (int) ((-4.0F * value * value + 4.0F * value) * (float) elapsedTime * scroller.d);

						menuItem.o0.scrollListBy(delta);

						WeakHashMap viewStates = app.view.tree.V_2.a;
						View view = menuItem.Y;
						view.postOnAnimation(this);
					}
					else menuItem.m0 = false;
				}
			}
		}
	}
}
