/*
 * Builds the settings screen from R.xml.settings, then gives each preference a starting summary
 * and attaches its change listener. Most summaries are the stored string from App.preferences with
 * a fallback default. Country shows its list entry, while gender and metabolism map stored keys to
 * display words. The listeners then keep each summary in step with later edits.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.drinking.R;

@SuppressLint("NewApi")
public class SettingsFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The XML must be loaded first; findPreference below returns null for any key not yet
		// added.
		addPreferencesFromResource(R.xml.settings);
		ListPreference algo = (ListPreference) findPreference("app_algorithm");
		String algoSummary = App.preferences.getString("app_algorithm",
				"watson");
		algo.setSummary(algoSummary);
		algo.setOnPreferenceChangeListener(new AlgorithmChangeListener(this));

		ListPreference country = (ListPreference) findPreference("country_name");
		// getEntry gives the display label for the stored value rather than the value itself.
		country.setSummary(country.getEntry());
		country.setOnPreferenceChangeListener(new CountryChangeListener(
				this));

		ListPreference refreshRate = (ListPreference) findPreference("refresh_rate");
		String refreshRateSummary = App.preferences.getString(
				"refresh_rate", "10");
		// The "10" fallback matches the default that StatsHomeFragment reads as seconds.
		refreshRate.setSummary(refreshRateSummary);
		refreshRate
				.setOnPreferenceChangeListener(new RefreshRateChangeListener(
						this));

		ListPreference unitsChange = (ListPreference) findPreference("units");
		String unitsChangeSummary = App.preferences.getString("units",
				"metric");
		unitsChange.setSummary(unitsChangeSummary);
		unitsChange
				.setOnPreferenceChangeListener(new UnitsChangeListener(this));

		ListPreference genderChange = (ListPreference) findPreference("user_gender");
		String genderMarker = App.preferences.getString("user_gender", "M");
		// Any stored marker other than "M" is shown as Female.
		if (genderMarker.equals("M")) {
			genderChange.setSummary("Male");
		} else {
			genderChange.setSummary("Female");
		}
		genderChange
				.setOnPreferenceChangeListener(new GenderChangeListener(
						this));

		EditTextPreference birthYear = (EditTextPreference) findPreference("birth_year");
		// The fallback texts only fill the summary; nothing is written to the preferences here.
		String birthYearText = App.preferences.getString("birth_year",
				"1982");
		birthYear.setSummary(birthYearText);
		birthYear
				.setOnPreferenceChangeListener(new BirthYearChangeListener(
						this));

		EditTextPreference weight = (EditTextPreference) findPreference("user_weight");
		String weightString = App.preferences
				.getString("user_weight", "80");
		weight.setSummary(weightString);
		weight.setOnPreferenceChangeListener(new WeightChangeListener(this));

		EditTextPreference height = (EditTextPreference) findPreference("user_height");
		String heightString = App.preferences.getString("user_height",
				"170");
		height.setSummary(heightString);
		height.setOnPreferenceChangeListener(new HeightChangeListener(this));

		ListPreference methabolismChange = (ListPreference) findPreference("user_methabolism");
		String methabolismMarker = App.preferences.getString(
				"user_methabolism", "social_drinker");
		// The four checks are independent, and a stored marker matching none of them leaves
		// whatever summary the XML defines.
		if (methabolismMarker.equals("bellow_averge")) {
			methabolismChange.setSummary("Bellow Averge");
		}
		if (methabolismMarker.equals("social_drinker")) {
			methabolismChange.setSummary("Social Drinker");
		}
		if (methabolismMarker.equals("frequent_drinker")) {
			methabolismChange.setSummary("Frequent Drinker");
		}
		if (methabolismMarker.equals("heavy_drinker")) {
			methabolismChange.setSummary("Heavy Drinker");
		}
		methabolismChange
				.setOnPreferenceChangeListener(new MetabolismChangeListener(
						this));
	}
}
