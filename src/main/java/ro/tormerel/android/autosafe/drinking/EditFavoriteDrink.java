/*
 * Opens the drink editing screen and hands a preset's name, volume, alcohol percent and type from
 * the launching intent to the EditDrinksFragment in its layout; missing numeric extras become 0.
 */
package ro.tormerel.android.autosafe.drinking;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import ro.tormerel.android.autosafe.Fragments.EditDrinksFragment;

public class EditFavoriteDrink extends SherlockFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_favorite_holder);

		// Found by id, so the fragment must be declared in edit_favorite_holder and exists once
		// setContentView returns.
		EditDrinksFragment fragment = (EditDrinksFragment) getSupportFragmentManager().findFragmentById(
				R.id.edit_drink_fragment);

		Intent i = getIntent();

		String drinkName = i.getStringExtra("drink_name");
		int drinkVolume = i.getIntExtra("drink_volume", 0);
		double alcoholPercent = i.getDoubleExtra("alcohol_percent", 0);
		int drinkType = i.getIntExtra("drink_type", 0);

		fragment.setDrinkValues(drinkName, drinkVolume, alcoholPercent, drinkType);
	}
}
