/*
 * When the country preference changes, shows the new value as its summary and stores that
 * country's BAC average from AppSettings under "country_bac" in the shared App preferences.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.SharedPreferences;
import android.preference.Preference;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.drinking.AppSettings;

class CountryChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	CountryChangeListener(SettingsFragment settingsFragment) {
		super();
		fragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String countryName = (String) newValue;
		preference.setSummary((CharSequence) newValue);

		SharedPreferences.Editor editor = App.preferences.edit();
		float countryBacAverage = AppSettings.getCountryBac(countryName);
		editor.putFloat("country_bac", countryBacAverage);
		// This listener runs before the platform saves the new country value, so "country_bac" is
		// written first.
		editor.commit();
		return true;
	}
}
