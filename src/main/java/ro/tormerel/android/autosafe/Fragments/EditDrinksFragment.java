package ro.tormerel.android.autosafe.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import ro.tormerel.android.autosafe.classes.Drink;
import ro.tormerel.android.autosafe.drinking.R;

/**
 * Form for editing a favorite drink: a name field and AddDrinksFragment's unit radios, volume and
 * percent bars, with Save and Cancel. EditFavoriteDrink fills it through setDrinkValues.
 */
public class EditDrinksFragment extends AddDrinksFragment {

	EditText drinkName;
	/**
	 * Blocks DrinkSeekBarListener while setDrinkValues moves the percent bar, so the preset's
	 * percent is kept as it was stored.
	 */
	Boolean percentConvertible = true;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_edit_drinks,
				container, false);

		drinkName = (EditText) rootView.findViewById(R.id.drink_name);
		mlRadio = (RadioButton) rootView.findViewById(R.id.radio_ml);
		ukOzRadio = (RadioButton) rootView.findViewById(R.id.radio_oz_uk);
		usOzRadio = (RadioButton) rootView.findViewById(R.id.radio_oz_us);
		percentText = (TextView) rootView.findViewById(R.id.txt_percent);
		volumeText = (TextView) rootView.findViewById(R.id.txt_volume);
		volumeSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar1);
		percentSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar2);

		buttonListener = new EditDrinksClickListener(this);
		for (int id : new int[] { R.id.radio_ml, R.id.radio_oz_uk,
				R.id.radio_oz_us, R.id.bt_save_edited, R.id.bt_cancel_edit })
			rootView.findViewById(id).setOnClickListener(buttonListener);

		checkUnitsRadio();

		seekBarListener = new DrinkSeekBarListener(this);
		volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
		percentSeekBar.setOnSeekBarChangeListener(seekBarListener);

		return rootView;
	}

	/**
	 * Shows the drink being edited. The percent bar spans the type's min to max % in 0.1 steps,
	 * as in AddDrinksFragment.
	 */
	public void setDrinkValues(String name, int volumeMl, double percent, int type) {
		selectedDrink = new Drink(name, percent, volumeMl, type);
		drinkName.setText(name);

		percentConvertible = false;
		percentSeekBar.setMax((int) ((selectedDrink.category.maxPercent - selectedDrink.category.minPercent) * 10));
		percentSeekBar.setProgress((int) Math.round((percent - selectedDrink.category.minPercent) * 10));
		percentConvertible = true;
		percentText.setText(percent + " %");

		refreshVolume();
	}
}
