/*
 * Makes the chosen preset the fragment's selectedDrink and resets its percent to the category
 * minimum. It sizes the percent bar in tenths up to the maximum and moves both bars back to 0.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.view.View;
import android.widget.AdapterView;

class SpinnerListener implements AdapterView.OnItemSelectedListener {
	final AddDrinksFragment fragment;
	SpinnerListener(AddDrinksFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		fragment.selectedDrink = fragment.drinkTypes[position];
		
		// Percent is reset on every selection. Other edits stay on the shared preset object in
		// drinkTypes.
		fragment.selectedDrink.alcoholPercent = fragment.selectedDrink.category.minPercent;
		// Range in tenths: Beer (Lager) gives (14 - 4.5) * 10 = 95, and a cocktail with equal
		// limits gives 0.
		int max = (int) ((fragment.selectedDrink.category.maxPercent - fragment.selectedDrink.category.minPercent) * 10);
		fragment.percentSeekBar.setMax(max);
		fragment.percentSeekBar.setProgress(0);
		fragment.percentText.setText(fragment.selectedDrink.category.minPercent+" %");
		
		// If the bar was not already at 0, this fires SeekBarListener, which writes a volume of
		// zero into the newly selected drink.
		fragment.volumeSeekBar.setProgress(0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
