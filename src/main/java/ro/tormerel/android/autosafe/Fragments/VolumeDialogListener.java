/*
 * Parses the dialog text when OK is pressed, writes it into the selected drink and echoes the
 * typed text into the matching label. The radios checked at click time decide the unit. A
 * NumberFormatException shows a toast and leaves both the drink and the label unchanged. The seek
 * bars are not moved to the new value.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.drinking.R;

/**
 * Applies the text typed in showInputDialog to the field named by inputView, which is a view id,
 * not an InputType constant.
 */
class VolumeDialogListener implements DialogInterface.OnClickListener {
	final AddDrinksFragment fragment;
	private final int inputView;
	private final EditText input;
	VolumeDialogListener(AddDrinksFragment fragment, int inputView, EditText input) {
		this.fragment = fragment;
		this.inputView = inputView;
		this.input = input;
	}
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		try {
			switch (inputView) {
			case R.id.txt_percent:
				// Any parsable number is stored as typed, and the label gets the raw text without
				// a percent sign.
				fragment.selectedDrink.alcoholPercent = Double
						.parseDouble(input.getText().toString());
				fragment.percentText.setText(input.getText().toString());
				break;

			case R.id.txt_volume:
				if (fragment.ukOzRadio.isChecked()) {
					fragment.selectedDrink.setVolume(
							Double.parseDouble(input.getText().toString()),
							"uk_oz");
					fragment.volumeText.setText(input.getText().toString() + " "
							+ fragment.unitLabel);
				}

				else if (fragment.usOzRadio.isChecked()) {
					fragment.selectedDrink.setVolume(
							Double.parseDouble(input.getText().toString()),
							"us_oz");
					fragment.volumeText.setText(input.getText().toString() + " "
							+ fragment.unitLabel);
				} else {
					// Integer.parseInt means a decimal ml value such as "330.5" throws and shows
					// the toast; the ml input type offers no decimal key.
					fragment.selectedDrink.setVolumeMl(Integer.parseInt(input.getText()
							.toString()));
					fragment.volumeText.setText(input.getText().toString() + " "
							+ fragment.unitLabel);
				}
				break;
			}
		} catch (NumberFormatException e) {
			Toast.makeText(App.getContext(), "Please input a valid number",
					Toast.LENGTH_SHORT).show();
		}
	}
}
