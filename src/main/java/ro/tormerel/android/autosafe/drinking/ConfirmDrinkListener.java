/*
 * Records the drink the user confirmed. When OK is pressed in the add-drink dialog, the activity's
 * selected favorite is written to the shared drink database with the current time. The database is
 * then closed, the My Drinks list is refreshed, and a toast repeats the summary text built by
 * DrinkSelectionListener.
 */
package ro.tormerel.android.autosafe.drinking;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Calendar;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;

class ConfirmDrinkListener implements DialogInterface.OnClickListener {
	final DrinkSelectionListener parent;
	private final String summary;

	ConfirmDrinkListener(DrinkSelectionListener parent, String summary) {
		this.parent = parent;
		this.summary = summary;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Push the log to the database
		if (App.drinkDatabase == null) {
			App.drinkDatabase = new DrinkDatabase(parent.activity);
			App.drinkDatabase.open();
		}

		Calendar calendar = Calendar.getInstance();

		// The timestamp is milliseconds since the epoch at the moment OK was pressed.
		App.drinkDatabase.insertLog(
				parent.activity.selectedFavorite.name,
				calendar.getTimeInMillis(),
				parent.activity.selectedFavorite.volume,
				parent.activity.selectedFavorite.alcoholPercent,
				parent.activity.selectedFavorite.categoryId);
		App.drinkDatabase.close();

		// Refresh current fragment
		parent.activity.myDrinksFragment.refreshList(parent.activity);

		Toast.makeText(App.getContext(), "Saved " + summary, Toast.LENGTH_LONG).show();
	}
}
