/*
 * Shows the newly selected gender value as the preference summary and logs it as a
 * "Settings"/"Gender" analytics event, reading the label back from that summary. It then returns
 * true so the change is stored.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.preference.Preference;

import ro.tormerel.android.autosafe.drinking.StartActivity;

class GenderChangeListener implements
		Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	GenderChangeListener(SettingsFragment settingsFragment) {
		super();
		fragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary((CharSequence) newValue);
		StartActivity.analytics.trackEvent("Settings", "Gender",
				(String) preference.getSummary(), 1);
		return true;
	}
}
