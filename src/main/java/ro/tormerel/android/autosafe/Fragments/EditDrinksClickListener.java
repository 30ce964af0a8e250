/*
 * Handles the buttons of EditDrinksFragment. The unit radio buttons refresh the volume shown and
 * record a units key. Save shows the edited drink in a toast and returns its name, volume in ml,
 * percent and type id to the calling activity. Cancel returns only a canceled marker, and both
 * save and cancel close the activity.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.drinking.R;

class EditDrinksClickListener implements View.OnClickListener {
	final EditDrinksFragment fragment;

	EditDrinksClickListener(EditDrinksFragment editDrinksFragment) {
		super();
		fragment = editDrinksFragment;
	}

	@Override
	public void onClick(View v) {
		Intent resultIntent;
		switch (v.getId()) {
		// All three unit buttons recompute the displayed volume and keep the units for the toast.
		case R.id.radio_ml:
			this.fragment.refreshVolume();
			this.fragment.units = "metric";
			break;
		case R.id.radio_oz_us:
			this.fragment.refreshVolume();
			this.fragment.units = "us";
			break;
		case R.id.radio_oz_uk:
			this.fragment.refreshVolume();
			this.fragment.units = "imperial";
			break;
		case R.id.bt_save_edited:
			if (App.debugMode) {
				Log.d(App.logTag, "Saved volume: "
						+ this.fragment.selectedDrink.getVolumeMl());
			}
			// The toast converts the volume with the units key last set by a radio click.
			Toast.makeText(
					App.getContext(),
					"Saved "
							+ this.fragment.selectedDrink
									.getVolume(this.fragment.units)
							+ this.fragment.unitLabel + " of "
							+ this.fragment.drinkName.getText().toString()
							+ " ("
							+ this.fragment.selectedDrink.alcoholPercent
							+ "%)",
							Toast.LENGTH_LONG).show();

			resultIntent = new Intent();
			resultIntent.putExtra("result", "saved");
			resultIntent
					.putExtra("drink_name", this.fragment.drinkName.getText()
							.toString());
			// The volume is returned in ml and truncated to int, so 147.9 ml arrives as 147.
			resultIntent.putExtra("drink_volume",
					(int) this.fragment.selectedDrink.getVolumeMl());
			resultIntent.putExtra("alcohol_percent",
					this.fragment.selectedDrink.alcoholPercent);
			resultIntent.putExtra("drink_type",
					this.fragment.selectedDrink.category.categoryId);

			this.fragment.getActivity().setResult(Activity.RESULT_OK,
					resultIntent);
			this.fragment.getActivity().finish();
			break;
		case R.id.bt_cancel_edit:
			// Cancel also reports RESULT_OK, so only the "result" extra tells it apart from a
			// save.
			resultIntent = new Intent();
			resultIntent.putExtra("result", "canceled");
			this.fragment.getActivity().setResult(Activity.RESULT_OK,
					resultIntent);
			this.fragment.getActivity().finish();
			break;
		}
	}
}
