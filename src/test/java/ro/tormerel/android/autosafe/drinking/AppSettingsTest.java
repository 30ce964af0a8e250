/*
 * Covers the launcher's settings path: the first-start reminder and its link to AppSettings, the
 * summaries shown for the first-run defaults, and how a chosen country and weight are stored. It
 * also checks the country limit lookup, that first-run defaults are written only once, and the
 * About and Exit menu items.
 */
package ro.tormerel.android.autosafe.drinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.TextView;

import org.junit.Test;

import ro.tormerel.android.autosafe.AppRun;
import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.drinking.Dialogs.DialogReminderFirstTime;

public class AppSettingsTest extends AppRun {

	@Test
	public void firstStartRemindsAndSettingsShowAndStoreTheValues() throws Exception {
		StartActivity activity = launch();
		// The first launch starts the reminder; Robolectric only records that intent, so the test
		// starts the activity itself.
		Intent reminder = shadowOf(activity).getNextStartedActivity();
		assertEquals(DialogReminderFirstTime.class.getName(), reminder.getComponent().getClassName());
		DialogReminderFirstTime dialog = start(DialogReminderFirstTime.class, reminder);
		// Open settings starts AppSettings and finishes the reminder as well.
		dialog.findViewById(R.id.bt_open_settings).performClick();
		assertEquals(AppSettings.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
		assertTrue(dialog.isFinishing());

		shadowOf(activity).clickMenuItem(R.id.settings);
		AppSettings settings = start(AppSettings.class, shadowOf(activity).getNextStartedActivity());
		String[] keys = { "app_algorithm", "refresh_rate", "units", "user_gender", "birth_year", "user_weight",
				"user_height", "user_methabolism" };
		// Each summary shows the first-run default for the key at the same index; list settings
		// show entry labels such as Male and Social Drinker.
		String[] summaries = { "watson", "10", "metric", "Male", "1982", "80", "170", "Social Drinker" };
		for (int i = 0; i < keys.length; i++)
			assertEquals(summaries[i], settings.settingsFragment.findPreference(keys[i]).getSummary().toString());

		ListPreference country = (ListPreference) settings.settingsFragment.findPreference("country_name");
		// setValue does not call the change listener, so choose calls it first, as a user pick
		// would; the listener writes the country's limit, 0.05 for Germany.
		choose(country, "Germany");
		country.setValue("Germany");
		assertEquals(0.05f, App.preferences.getFloat("country_bac", 0), 0);
		assertEquals("Germany", country.getSummary().toString());

		EditTextPreference weight = (EditTextPreference) settings.settingsFragment.findPreference("user_weight");
		// The weight goes through the same two steps and is stored and shown as the string typed.
		choose(weight, "95");
		weight.setText("95");
		assertEquals("95", App.preferences.getString("user_weight", null));
		assertEquals("95", weight.getSummary().toString());
	}

	private static void choose(Preference preference, String value) {
		// The listener must return true, which accepts the new value.
		assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
	}

	@Test
	public void countryLimitComesFromTheListOrIsZero() throws Exception {
		assertEquals(0.08f, AppSettings.getCountryBac("Canada"), 0);
		// An unknown country gets a limit of 0.
		assertEquals(0f, AppSettings.getCountryBac("Atlantis"), 0);
	}

	@Test
	public void firstRunDefaultsAreWrittenOnce() throws Exception {
		// The reminder started by the first launch is dropped, so the check below sees only what
		// the second launch starts.
		shadowOf(launch()).clearNextStartedActivities();
		assertEquals("social_drinker", App.preferences.getString("user_methabolism", null));
		App.preferences.edit().putString("units", "us").commit();

		StartActivity again = launch();
		// The second launch starts no reminder and leaves the changed units as they were.
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals("us", App.preferences.getString("units", null));
	}

	@Test
	public void aboutShowsTheVersionAndExitCloses() throws Exception {
		StartActivity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.about);
		Intent aboutIntent = shadowOf(activity).getNextStartedActivity();
		AboutActivity about = start(AboutActivity.class, aboutIntent);
		assertEquals("Version 2.0", ((TextView) about.findViewById(R.id.ver_label)).getText().toString());
		// The Up item finishes About.
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());

		shadowOf(activity).clickMenuItem(R.id.exit);
		assertTrue(activity.isFinishing());
	}
}
