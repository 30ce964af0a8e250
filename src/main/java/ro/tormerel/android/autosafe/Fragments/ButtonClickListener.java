/*
 * Routes clicks from the add-drink screen by view id. The percent and volume labels open the input
 * dialog. Unit radios rescale the volume bar and then record the unit name, and the date and time
 * buttons open picker dialogs that get the button to update. Save-and-add inserts a preset,
 * broadcasts a favorites refresh and then falls through to the log case. The log case writes a log
 * entry stamped with drinkDate, closes the database, shows a toast and broadcasts a switch to the
 * stats screen.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.drinking.R;
import ro.tormerel.android.autosafe.drinking.StartActivity;

class ButtonClickListener implements View.OnClickListener {
	final AddDrinksFragment fragment;
	ButtonClickListener(AddDrinksFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_percent:
			fragment.showInputDialog("Alcohol Percent", "New percent", R.id.txt_percent);
			break;
		case R.id.txt_volume:
			fragment.showInputDialog("Drink Volume", "New volume", R.id.txt_volume);
			break;

		case R.id.radio_ml:
			// refreshVolume reads the radios' checked state, not units, so setting units
			// afterwards does not affect it.
			fragment.refreshVolume();
			fragment.units = "metric";
			break;

		case R.id.radio_oz_us:
			fragment.refreshVolume();
			fragment.units = "us";
			break;

		case R.id.radio_oz_uk:
			fragment.refreshVolume();
			fragment.units = "imperial";
			break;

		case R.id.start_drink_date:
			DatePickerFragment newDateFragment = new DatePickerFragment();
			// The picker writes its result onto this button; without it, the picker's set callback
			// does nothing.
			newDateFragment.setDateButton(fragment.startDateButton);
			newDateFragment.show(fragment.getFragmentManager(), "datePicker");
			break;

		case R.id.start_drink_time:
			TimePickerFragment newTimeFragment = new TimePickerFragment();
			newTimeFragment
					.setTimeButton(fragment.startTimeButton);
			newTimeFragment.show(fragment.getFragmentManager(), "timePicker");
			break;

		case R.id.bt_save_and_add:
			// Creates and opens the shared database on first use.
			if (App.drinkDatabase == null) {
				App.drinkDatabase = new DrinkDatabase(fragment.getActivity());
				App.drinkDatabase.open();
			}
			App.drinkDatabase.insertPreset(
					fragment.selectedDrink.getName(),
					fragment.selectedDrink.getVolumeMl(),
					fragment.selectedDrink.getAlcoholPercent(),
					fragment.selectedDrink.category.categoryId);
			// ask the favorite drinks list to refresh its contents
			Intent intent = new Intent();
			intent.setAction(StartActivity.mainBroadcastAction);
			intent.putExtra("refresh_favorite_drinks", true);
			App.getContext().sendBroadcast(intent);
			// and don't break, go on
		case R.id.bt_ad_drink:
			// The same check repeats so a direct log click, which skips the case above, also has
			// an open database.
			if (App.drinkDatabase == null) {
				App.drinkDatabase = new DrinkDatabase(fragment.getActivity());
				App.drinkDatabase.open();
			}

			// log drink
			App.drinkDatabase.insertLog(fragment.selectedDrink.getName(),
					fragment.drinkDate.getTimeInMillis(),
					fragment.selectedDrink.getVolumeMl(),
					fragment.selectedDrink.getAlcoholPercent(),
					fragment.selectedDrink.category.categoryId);

			// Closed after every logged drink, whichever button started the path.
			App.drinkDatabase.close();

			// The amount is formatted through fragment.units and unitLabel follows it with no
			// space between them.
			Toast.makeText(
					App.getContext(),
					"Saved " + fragment.selectedDrink.getVolume(fragment.units)
							+ fragment.unitLabel + " of "
							+ fragment.selectedDrink.name + " ("
							+ fragment.selectedDrink.alcoholPercent + "%)",
					Toast.LENGTH_LONG).show();
			
			// now switch to the stats fragment
			Intent intent2 = new Intent();
			// Sent after the toast, asking the activity to move to the stats screen.
			intent2.setAction(StartActivity.mainBroadcastAction);
			intent2.putExtra("switch_to_stats_fragment", true);
			App.getContext().sendBroadcast(intent2);	
		}
	}
	
}
