/*
 * Turns the two seek bars of EditDrinksFragment into drink values. The first sets the selected
 * drink's volume in the unit of the checked radio button, and the second sets its alcohol percent.
 * Each change is also written into the fragment's text views.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.widget.SeekBar;

import ro.tormerel.android.autosafe.drinking.R;

class DrinkSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final EditDrinksFragment fragment;

	DrinkSeekBarListener(EditDrinksFragment editDrinksFragment) {
		super();
		fragment = editDrinksFragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.seekBar1:
			// Nothing is updated while volumeConvertible is false.
			if ((this.fragment.ukOzRadio.isChecked())
					&& (this.fragment.volumeConvertible)) {
				// Ounce bars move in half-ounce steps: progress 7 gives 3.5, passed to setVolume
				// with the unit key.
				double uk_oz = progress / 2.0;
				this.fragment.selectedDrink.setVolume(uk_oz, "uk_oz");
				this.fragment.volumeText.setText(Double.toString(uk_oz)
						+ this.fragment.unitLabel);
			} else if ((this.fragment.usOzRadio.isChecked())
					&& (this.fragment.volumeConvertible)) {
				double us_oz = progress / 2.0;
				this.fragment.selectedDrink.setVolume(us_oz, "us_oz");
				this.fragment.volumeText.setText(Double.toString(us_oz)
						+ this.fragment.unitLabel);
			} else if (this.fragment.volumeConvertible) {
				// Millilitres move in 5 ml steps, so progress 30 stores and shows 150.
				this.fragment.selectedDrink.setVolumeMl(progress * 5);
				this.fragment.volumeText.setText(Integer
						.toString(progress * 5)
						+ " "
						+ this.fragment.unitLabel);
			}
			break;
		case R.id.seekBar2:
			// The percent is updated only while percentConvertible is true.
			if (this.fragment.percentConvertible) {
				// The percent is the drink type's minimum plus tenths from the bar: minimum 3.0
				// and progress 12 give 4.2.
				double percent = this.fragment.selectedDrink.category.minPercent
						+ progress
						/ 10.0;
				this.fragment.percentText.setText(String.valueOf(percent) + " %");
				this.fragment.selectedDrink.alcoholPercent = percent;
			}
			break;
		}
	}

	/**
	 * Touch start and stop need no handling; values are applied as the progress changes.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
