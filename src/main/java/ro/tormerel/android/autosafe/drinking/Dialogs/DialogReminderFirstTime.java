package ro.tormerel.android.autosafe.drinking.Dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;

import ro.tormerel.android.autosafe.drinking.AppSettings;
import ro.tormerel.android.autosafe.drinking.R;

/**
 * Shown on the first start: the estimate rests on the user's gender, birth year, weight and
 * height, so it asks for them in Settings.
 */
public class DialogReminderFirstTime extends SherlockActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_reminder_first_time);

		findViewById(R.id.bt_open_settings).setOnClickListener(this);
		findViewById(R.id.bt_close_reminder).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_open_settings)
			startActivity(new Intent(this, AppSettings.class));
		finish();
	}
}
