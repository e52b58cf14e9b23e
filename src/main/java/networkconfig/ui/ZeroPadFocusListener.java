package networkconfig.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings("ALL")
public final class ZeroPadFocusListener implements View.OnFocusChangeListener {

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {

		// Padding runs only when focus leaves, so typing is never rewritten mid-edit. Example:
		// "1F" becomes thirty zeros then "1F"; empty or 32+ character text stays.
		if (!hasFocus) {
			final TextInputEditText edittext = (TextInputEditText) view;
			String hex = edittext.getText() != null ? edittext.getText().toString() : "";
			//If it is not empty and is not yet 32 characters long
			if (!hex.isEmpty() && hex.length() < 32) {
				//Pad with leading zeroes up to 32 characters
				final StringBuilder builder = new StringBuilder();
				while (builder.length() < 32 - hex.length()) {
					builder.append('0');
				}
				hex = builder.append(hex).toString();
				edittext.setText(hex);
			}

		}
	}
}
