/*
 * Turns seek bar movement into values on the fragment's selected drink. The volume bar is read in
 * the unit of the checked radio and the percent bar in tenths above the category minimum. Each
 * change also updates the matching label.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.widget.SeekBar;

import ro.tormerel.android.autosafe.drinking.R;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final AddDrinksFragment fragment;
	SeekBarListener(AddDrinksFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.seekBar1:
			// volumeConvertible is false while refreshVolume rescales the bar, so those events
			// leave the drink untouched.
			if (fragment.ukOzRadio.isChecked() && fragment.volumeConvertible) {
				// Half-ounce steps: progress 23 gives 11.5 oz. The ounce label gets no space
				// before the unit, unlike the ml label.
				double oz = progress / 2d;
				fragment.selectedDrink.setVolume(oz, "uk_oz");
				fragment.volumeText.setText(oz + fragment.unitLabel);
			} else if (fragment.usOzRadio.isChecked() && fragment.volumeConvertible) {
				double oz = progress / 2d;
				fragment.selectedDrink.setVolume(oz, "us_oz");
				fragment.volumeText.setText(oz + fragment.unitLabel);
			} else if (fragment.volumeConvertible) {
				// 5 ml steps: progress 66 gives 330 ml.
				fragment.selectedDrink.setVolumeMl(progress * 5);
				fragment.volumeText.setText((progress * 5) + " " + fragment.unitLabel);
			}
			break;

		case R.id.seekBar2:
			// For example, Beer (Lager) has a minimum of 4.5, so progress 35 gives 3.5 + 4.5 = 8.0
			// %.
			double percent = progress / 10d
					+ fragment.selectedDrink.category.minPercent;
			fragment.percentText.setText(percent + " %");
			fragment.selectedDrink.alcoholPercent = percent;
			break;
		}

	}
}
