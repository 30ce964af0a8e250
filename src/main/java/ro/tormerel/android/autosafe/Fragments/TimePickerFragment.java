/*
 * Shows a time picker and, when a time is set, writes the hour and minute into the shared
 * drinkDate, keeping its year, month and day. The new time then appears on the button given by
 * setTimeButton. If no button was given, nothing is changed.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

	Button timeButton;
	
	public void setTimeButton(Button button) {
		timeButton = button;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    // The dialog opens at the current clock time, not at drinkDate's time.
	    final Calendar c = Calendar.getInstance();
	    int hour = c.get(Calendar.HOUR_OF_DAY);
	    int minute = c.get(Calendar.MINUTE);

	    // The picker follows the device's 12- or 24-hour setting.
	    return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hours, int minutes) {
		if (timeButton != null) {
			int year = AddDrinksFragment.drinkDate.get(Calendar.YEAR);
			int month = AddDrinksFragment.drinkDate.get(Calendar.MONTH);
			int day = AddDrinksFragment.drinkDate.get(Calendar.DAY_OF_MONTH);
			// The date fields are copied back so a date picked earlier is kept. Seconds and
			// milliseconds keep whatever drinkDate already held.
			AddDrinksFragment.drinkDate.set(year, month, day, hours, minutes);

			// The button always shows 24-hour "HH:mm", whatever the picker's mode.
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
			
			timeButton.setText(dateFormat.format(AddDrinksFragment.drinkDate.getTime()));
		}
	}
}
