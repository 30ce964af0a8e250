/*
 * Copies the chosen units value into the preference's summary and returns true, which lets the
 * platform persist the new value.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.preference.Preference;

class UnitsChangeListener implements
		Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	UnitsChangeListener(SettingsFragment settingsFragment) {
		super();
		fragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary((CharSequence) newValue);
		return true;
	}
}
