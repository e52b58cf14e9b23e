/*
 * Formats a NumberPicker value as the label at that index in the given array, the same way for
 * every variant code, and an index outside the array throws ArrayIndexOutOfBoundsException.
 */
package app.ui.listeners;

import android.widget.NumberPicker;

public final class StringArrayFormatter implements NumberPicker.Formatter {

	public final int variant;
	public final String[] labels;

	public StringArrayFormatter(String[] labels, int variant) {
		this.variant = variant;
		this.labels = labels;
	}

	@Override
	public final String format(int value) {
		return switch (this.variant) {
			case 0 -> this.labels[value];
			case 1 -> this.labels[value];
			default -> this.labels[value];
		};
	}
}
