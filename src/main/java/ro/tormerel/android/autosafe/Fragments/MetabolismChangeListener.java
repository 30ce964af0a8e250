/*
 * Shows the newly selected metabolism value as the preference summary and sends it as a "Settings"
 * analytics event labelled with that summary. It then returns true so the platform saves it.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.preference.Preference;

import ro.tormerel.android.autosafe.drinking.StartActivity;

class MetabolismChangeListener implements Preference.OnPreferenceChangeListener {

	final SettingsFragment fragment;

	MetabolismChangeListener(SettingsFragment settingsFragment) {
		super();
		fragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary((CharSequence) newValue);
		StartActivity.analytics.trackEvent("Settings", "Methabolism",
				preference.getSummary().toString(), 1);
		return true;
	}

}
