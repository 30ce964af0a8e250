/*
 * Copies the chosen refresh rate into the preference's summary and returns true, which lets the
 * platform persist the new value.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.preference.Preference;

class RefreshRateChangeListener implements
		Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	RefreshRateChangeListener(SettingsFragment settingsFragment) {
		super();
		fragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary((CharSequence) newValue);
		return true;
	}
}
