package ro.tormerel.android.autosafe.Fragments;

import android.widget.SeekBar;

import ro.tormerel.android.autosafe.drinking.R;

/**
 * Turns the positions of the two seek bars into a drink volume and an alcohol percent.
 */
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
			// Nothing is updated while unitLabel is false.
			if ((this.fragment.mlRadio.isChecked())
					&& (this.fragment.unitLabel)) {
				// Ounce scales move in half-ounce steps: progress 5 gives 2.5.
				double uk_oz = progress / 2.0;
				this.fragment.seekBarListener.setVolumeInOunces(uk_oz, "uk_oz");
				this.fragment.drinkTypeSpinner.setText(Double.toString(uk_oz)
						+ this.fragment.volumeText);
			} else if ((this.fragment.ukOzRadio.isChecked())
					&& (this.fragment.unitLabel)) {
				double us_oz = progress / 2.0;
				this.fragment.seekBarListener.setVolumeInOunces(us_oz, "us_oz");
				this.fragment.drinkTypeSpinner.setText(Double.toString(us_oz)
						+ this.fragment.volumeText);
			} else if (this.fragment.unitLabel) {
				// The millilitre scale moves in 5 ml steps: progress 30 gives 150.
				this.fragment.seekBarListener.setVolumeMl(progress * 5);
				this.fragment.drinkTypeSpinner.setText(Integer
						.toString(progress * 5)
						+ " "
						+ this.fragment.volumeText);
			}
			break;
		case R.id.seekBar2:
			// The percent is updated only while startDateButton is true.
			if (this.fragment.startDateButton) {
				// The percent is the drink type's base plus tenths from the bar: base 5.0 and
				// progress 12 give 6.2.
				double percent = this.fragment.seekBarListener.drinkType.basePercent
						+ progress
						/ 10.0;
				this.fragment.usOzRadio.setText(String.valueOf(percent) + " %");
				this.fragment.seekBarListener.alcoholPercent = percent;
			}
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
	}
}
