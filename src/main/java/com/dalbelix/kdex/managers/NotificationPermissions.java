/*
 * Checks runtime permissions, and decides whether the notification permission should be requested
 * or explained first.
 */
package com.dalbelix.kdex.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.dalbelix.kdex.R;

import compat.PermissionCompat;

public abstract class NotificationPermissions
{
	public static boolean hasAllPermissions(Context context, String... permissions)
	{
		for (String permission : permissions)
		{
			// The check stops at the first denied permission. With no permissions given, the
			// result is true.
			if (PermissionCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
				return false;
		}

		return true;
	}

	public static boolean checkNotificationPermission(FragmentActivity activity)
	{
		String permission = Manifest.permission.POST_NOTIFICATIONS;

		// Returns true only when the permission is missing and no rationale is due. Otherwise it
		// returns false, after showing the rationale dialog when one is due.
		if (!hasAllPermissions(activity, permission))
		{
			if (PermissionCompat.shouldShowRationale(activity, permission))
			{
				AlertDialogs.showTwoButtonDialog(activity, activity.getString(R.string.dialog_permission_title),
					activity.getString(R.string.dialog_permission_rationale), activity.getString(R.string.dialog_btn_ok),
					activity.getString(R.string.dialog_btn_not_ok), new UpdateFailureHandler(activity));

				return false;
			}

			return true;
		}

		return false;
	}
}
