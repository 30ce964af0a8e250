/*
 * Shows a date picker opened at the shared drinkDate. When the user sets a date, it writes the new
 * year, month and day into drinkDate and shows the date on the button given by setDateButton. If
 * no button was given, nothing is changed.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {
	Button dateButton;
	
	public void setDateButton(Button button) {
		dateButton = button;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int year = AddDrinksFragment.drinkDate.get(Calendar.YEAR);
		int month = AddDrinksFragment.drinkDate.get(Calendar.MONTH);
		int day = AddDrinksFragment.drinkDate.get(Calendar.DAY_OF_MONTH);

		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		if (dateButton != null) {
			// Three-argument set keeps drinkDate's hour and minute; DatePicker months are
			// zero-based, like Calendar's.
			AddDrinksFragment.drinkDate.set(year, month, day);
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
			
			dateButton.setText(dateFormat.format(AddDrinksFragment.drinkDate.getTime()));
		}
	}
}
