/*
 * Mirrors the newly chosen algorithm value into the preference's summary, then returns true so the
 * platform accepts and stores the change.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.preference.Preference;

class AlgorithmChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	AlgorithmChangeListener(SettingsFragment settingsFragment) {
		super();
		fragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary((CharSequence) newValue);
		return true;
	}
}
