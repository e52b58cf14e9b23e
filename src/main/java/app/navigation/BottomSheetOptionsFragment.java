/*
 * Shows a bottom sheet with one clickable row per label, each row optionally carrying an icon and
 * a tint. The tapped label goes to the listener, then the sheet dismisses. newInstance sets the
 * labels and also copies them into the arguments, so onViewCreated can restore them once the
 * fragment is recreated. The icons and colors arrays are plain fields that the caller sets before
 * show(). Both listeners are cleared in onDetach.
 */
package app.navigation;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalbelix.kdex.R;


import timber.log.Timber;

public final class BottomSheetOptionsFragment extends BottomSheetDialogFragment implements View.OnClickListener
{
	public String[] items;
	/**
	 * Icons are used only when this array has the same length as items. Otherwise no row gets an
	 * icon and an error is logged for each row.
	 */
	public int[] icons;
	/**
	 * Colors are applied only when this array has the same length as items. They are resource ids,
	 * resolved through getResources().
	 */
	public int[] colors;
	public DeviceAddressCallback listener;
	public DismissListener dismissListener;

	private static final String ARG_ITEMS = "items";

	public static BottomSheetOptionsFragment newInstance(DeviceAddressCallback listener, String... items)
	{
		BottomSheetOptionsFragment fragment = new BottomSheetOptionsFragment();
		fragment.listener = listener;
		fragment.items = items;
		Bundle args = new Bundle();
		args.putStringArray(ARG_ITEMS, items);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_bottom_sheet_options, container, false);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		LinearLayout commandList = view.findViewById(R.id.command_list);

		// After recreation, the fields set in newInstance are empty again, so only items is
		// rebuilt from the arguments. The listener, icons and colors stay null.
		if (items == null && getArguments() != null)
			items = getArguments().getStringArray(ARG_ITEMS);

		// If items is still null here (no arguments were set), this loop throws
		// NullPointerException.
		for (int i = 0; i < items.length; i++)
		{
			String item = items[i];
			ConstraintLayout btn = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_bottom_sheet_device, null);
			TextView text = btn.findViewById(R.id.textview);
			text.setText(item);

			// Take two labels with three icons: the lengths differ, so neither row gets an icon
			// and the error is logged twice.
			if (icons != null && icons.length == items.length)
				text.setCompoundDrawablesRelativeWithIntrinsicBounds(this.getResources()
						.getDrawable(icons[i]), null, null, null);
			else
				Timber.e("Number of icons provided does NOT match the number of bottom sheet items");

			// The tint works on whatever drawable sits in the start slot. If no icon was set, that
			// drawable is null and only the label colour changes.
			if (colors != null && colors.length == items.length)
			{
				// tint the icon and the label
				Drawable drawable = text.getCompoundDrawablesRelative()[0];
				if (drawable != null)
				{
					// mutate() gives this drawable its own state, so tinting one row does not
					// recolour other drawables loaded from the same resource.
					drawable = DrawableCompat.wrap(drawable);
					DrawableCompat.setTint(drawable.mutate(), this.getResources().getColor(colors[i]));
					drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(text.getContext(), colors[i]), PorterDuff.Mode.SRC_IN));
				}
				text.setTextColor(this.getResources().getColor(colors[i]));
			}
			else Timber.w("Number of colors provided does NOT match the number of bottom sheet items");

			btn.setOnClickListener(this);
			commandList.addView(btn);
		}
	}

	@Override
	public void onClick(View v)
	{
		// The click arrives on a row's root view, so the cast relies on each row being inflated
		// from item_bottom_sheet_device.
		ConstraintLayout cl = (ConstraintLayout) v;
		TextView tv = cl.findViewById(R.id.textview);

		// The callback receives the label text, not its index, so rows with identical labels
		// cannot be told apart. It runs before dismiss().
		if (listener != null)
			listener.onDeviceSelected(tv.getText().toString());

		dismiss();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// Once detached, a later click or dismissal reports to no one, so no callback reaches a
		// detached host.
		listener = null;
		dismissListener = null;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialogInterface)
	{
		super.onDismiss(dialogInterface);

		// This runs however the sheet closes, including through the dismiss() call in onClick, and
		// it runs after that call's label callback.
		if (dismissListener != null)
			dismissListener.onDismiss();
	}
}
