/*
 * Edits the user's profile and drinking settings. Before Honeycomb the activity loads the
 * preference XML itself and fills each summary by calling its own change listener once per key. On
 * newer systems it shows SettingsFragment instead, and that listener does nothing. While the
 * activity is resumed it listens to the default shared preferences, so each change rewrites that
 * preference's summary. A country change also stores that country's BAC value, looked up by
 * getCountryBac, under country_bac.
 */
package ro.tormerel.android.autosafe.drinking;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.Log;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import ro.tormerel.android.autosafe.Fragments.SettingsFragment;
import ro.tormerel.android.autosafe.classes.App;

public class AppSettings extends SherlockPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
Preference.OnPreferenceChangeListener {
	SettingsFragment settingsFragment;

	/**
	 * @param country
	 *            country
	 * @return the country BAC level.
	 */
	public static float getCountryBac(String country) {
		// Walks the XML resource event by event. The bac attribute of each item start tag is
		// remembered, and the first text node equal to country is parsed from the most recently
		// remembered value. For example, an item whose bac attribute is 0.5 and whose text is the
		// country gives 0.5. If no text matches, or reading the XML fails, 0 is returned.
		String bacString = "0";
		float bac = 0;
		XmlResourceParser parser = App.getContext().getResources().getXml(R.xml.tmp);

		try {
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("item"))
					bacString = parser.getAttributeValue(null, "bac");

				if ((parser.getEventType() == XmlPullParser.TEXT) && parser.getText().equals(country)) {
					bac = Float.valueOf(bacString);
					break;
				}

				parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e(App.logTag, e.getMessage(), e);
		} catch (IOException e) {
			Log.e(App.logTag, e.getMessage(), e);
		} finally {
			// The parser is closed on every path, including after a match breaks out of the loop.
			parser.close();
		}
		return bac;
	}

	/**
	 * Called when the activity is first created.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the static tracker having been set by StartActivity or FavoriteManagerActivity
		// before this screen opens.
		StartActivity.analytics.trackPageView("Settings");

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			addPreferencesFromResource(R.xml.settings);
			// Running the listener once per key fills each summary from the stored value. It must
			// come after addPreferencesFromResource, because the listener looks the preferences up
			// by key.
			onSharedPreferenceChanged(App.preferences, "app_algorithm");
			onSharedPreferenceChanged(App.preferences, "country_name");
			onSharedPreferenceChanged(App.preferences, "refresh_rate");
			onSharedPreferenceChanged(App.preferences, "units");
			onSharedPreferenceChanged(App.preferences, "user_gender");
			onSharedPreferenceChanged(App.preferences, "birth_year");
			onSharedPreferenceChanged(App.preferences, "user_weight");
			onSharedPreferenceChanged(App.preferences, "user_height");
			onSharedPreferenceChanged(App.preferences, "user_methabolism");
		} else {
			settingsFragment = new SettingsFragment();
			getFragmentManager().beginTransaction().replace(android.R.id.content, settingsFragment).commit();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so summaries update only while this screen is
		// in front.
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if (preference.getKey().equals("country_name")) {
			ListPreference lp = (ListPreference) preference;
			if (App.debugMode) {
				Log.d(App.logTag, "Entry:" + lp.getValue());
				Log.d(App.logTag, "New Value:" + newValue);
			}
		}
		Log.d(App.logTag, preference.getKey());
		// Returning false makes the framework discard newValue for any preference that reports to
		// this listener; apart from that, the method only logs.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// On newer systems the preferences live in SettingsFragment, so this activity has none to
		// look up by key.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// Update the summary of the changed preference
			if (key.equals("app_algorithm")) {
				Preference appAlgorithmPreference = findPreference(key);
				appAlgorithmPreference.setSummary(sharedPreferences.getString("app_algorithm", "watson"));
			} else if (key.equals("country_name")) {
				ListPreference countryNamePreference = (ListPreference) findPreference(key);
				String countryName = sharedPreferences.getString("country_name", "");
				countryNamePreference.setSummary(countryName);

				// The BAC value is saved next to the name, so readers of country_bac need not
				// parse the XML again; a name with no match stores 0.
				SharedPreferences.Editor editor = App.preferences.edit();
				editor.putFloat("country_bac", getCountryBac(countryName));
				editor.commit();
			} else if (key.equals("refresh_rate")) {
				ListPreference refreshRatePreference = (ListPreference) findPreference(key);
				// Uses the selected entry's display text rather than the stored value.
				refreshRatePreference.setSummary(refreshRatePreference.getEntry());
			} else if (key.equals("units")) {
				Preference unitsPreference = findPreference(key);
				unitsPreference.setSummary(sharedPreferences.getString("units", "metric"));
			} else if (key.equals("user_gender")) {
				Preference userGenderPreference = findPreference(key);
				// Any stored value other than M shows as Female.
				if (sharedPreferences.getString("user_gender", "M").equals("M"))
					userGenderPreference.setSummary("Male");
				else
					userGenderPreference.setSummary("Female");
				// Each gender change, and the initial fill in onCreate, sends an analytics event
				// carrying the summary shown.
				StartActivity.analytics.trackEvent("Settings", "Gender", (String) userGenderPreference.getSummary(), 1);
			} else if (key.equals("birth_year")) {
				Preference birthYearPreference = findPreference(key);
				birthYearPreference.setSummary(sharedPreferences.getString("birth_year", "1982"));
			} else if (key.equals("user_weight")) {
				Preference userWeightPreference = findPreference(key);
				userWeightPreference.setSummary(sharedPreferences.getString("user_weight", "80"));
			} else if (key.equals("user_height")) {
				Preference userHeightPreference = findPreference(key);
				userHeightPreference.setSummary(sharedPreferences.getString("user_height", "170"));
			} else if (key.equals("user_methabolism")) {
				Preference userMethabolismPreference = findPreference(key);
				String value = sharedPreferences.getString("user_methabolism", "social_drinker");
				// The checks are independent; a value that matches none of them leaves the
				// previous summary in place.
				if (value.equals("bellow_averge"))
					userMethabolismPreference.setSummary("Bellow Averge");
				if (value.equals("social_drinker"))
					userMethabolismPreference.setSummary("Social Drinker");
				if (value.equals("frequent_drinker"))
					userMethabolismPreference.setSummary("Frequent Drinker");
				if (value.equals("heavy_drinker"))
					userMethabolismPreference.setSummary("Heavy Drinker");
				StartActivity.analytics.trackEvent("Settings", "Methabolism", userMethabolismPreference.getSummary()
						.toString(), 1);
			}
		}
	}
}
