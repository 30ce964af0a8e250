/*
 * When a favorite drink is picked in the spinner, builds a summary and asks the user to confirm it
 * in a dialog. The dialog's OK handler logs the drink and its Cancel handler does nothing. The
 * spinner is then reset to position 0, which this listener ignores, so the reset itself never
 * opens another dialog.
 */
package ro.tormerel.android.autosafe.drinking;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.Units;

class DrinkSelectionListener implements AdapterView.OnItemSelectedListener {
	final StartActivity activity;

	DrinkSelectionListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// An item was selected.
		if(pos == 0)
			return;

		String unitLabel = Units.unitMl;

		// Any units setting other than "metric", including an unexpected value, switches the label
		// to ounces.
		String unitSetting = App.preferences.getString("units", "metric");
		if(!unitSetting.equals("metric")) {
			unitLabel = Units.unitOz;
		}

		activity.selectedFavorite = activity.favoriteDrinks.get(pos);

		// The summary has the form "<converted volume><unit> of <name> (<percent>%)" and serves as
		// both the dialog message and the saved toast.
		final String summary = String.valueOf(Units.convertVolume(unitSetting,activity.selectedFavorite.volume)) + unitLabel + " of " + activity.selectedFavorite.name + " (" + activity.selectedFavorite.alcoholPercent + "%)";

		// Add confirmation dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Add " + summary)
				.setPositiveButton("OK", new ConfirmDrinkListener(this
				,summary))
				.setNegativeButton("Cancel", new CancelDialogListener(this));

		builder.show();
		if(activity.favoritesSpinner.getAdapter().getCount() >= 0)
			activity.favoritesSpinner.setSelection(0);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
