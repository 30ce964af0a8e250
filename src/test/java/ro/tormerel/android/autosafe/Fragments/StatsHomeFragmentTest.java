/*
 * Checks the Home tab's blood alcohol estimate. Launched screens are polled with waitFor because
 * the display is updated by a timer, while one test runs a BacUpdateTask directly on plain
 * TextViews to step through the colour thresholds. Beers are logged straight into DrinkDatabase a
 * chosen number of hours ago, and the first-run defaults (male, born 1982, 170 cm, 80 kg, social
 * drinker) fix the expected numbers.
 */
package ro.tormerel.android.autosafe.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ro.tormerel.android.autosafe.AppRun;
import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.drinking.R;
import ro.tormerel.android.autosafe.drinking.StartActivity;

public class StatsHomeFragmentTest extends AppRun {
	private static final long HOUR = 3600 * 1000;

	/**
	 * Each beer is 500 ml at 5 % in category 0.
	 */
	private static void logBeer(long hoursAgo) {
		new DrinkDatabase(RuntimeEnvironment.getApplication()).insertLog("Beer (Ale)",
				System.currentTimeMillis() - hoursAgo * HOUR, 500, 5, 0);
	}

	private static TextView view(StartActivity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void homeShowsTheEstimateForTheDefaultSettings() throws Exception {
		logBeer(0);
		final StartActivity activity = launch();
		final TextView bac = view(activity, R.id.alcohol_display);
		// The display shows 0.000 % until the first refresh has run.
		waitFor(() -> !bac.getText().toString().equals("0.000 %"));

		// Watson body water in litres for the default male of 170 cm and 80 kg; at age 40 it is
		// 43.9386 l.
		int age = Calendar.getInstance().get(Calendar.YEAR) - 1982;
		double bodyWater = 2.447 - 0.09156 * age + 0.1074 * 170 + 0.3362 * 80;
		// 500 ml × 0.05 × 0.789 g/ml is 19.725 g of alcohol, divided by body water in millilitres
		// and scaled by 80.6: about 0.036 % at age 40.
		double expected = 500 * 0.05 * 0.789 / (bodyWater * 1000) * 80.6;
		assertEquals(String.format("%1.3f", expected) + " %", bac.getText().toString());
		assertEquals(Color.RED, bac.getCurrentTextColor());
		// Hours to sober are the estimate over the social drinker's 0.017 per hour, about 2.13 h
		// at age 40, shown after the clock time.
		String hours = new java.text.DecimalFormat("#.##").format(expected / 0.017);
		assertTrue(view(activity, R.id.remainingTime).getText().toString().matches("\\d\\d:\\d\\d \\(" + hours + "h\\)"));

		// Tapping the quote switches to navigation item 3.
		view(activity, R.id.random_quote).performClick();
		idle();
		assertEquals(3, activity.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void colourIsYellowUpToTheCountryLimitAndRedAbove() throws Exception {
		App.preferences.edit().putString("user_methabolism", "social_drinker").commit();
		// AppRun clears App.drinkDatabase before each test and nothing is launched here, so the
		// test sets one before running the task.
		App.drinkDatabase = new DrinkDatabase(RuntimeEnvironment.getApplication());
		TextView bac = new TextView(RuntimeEnvironment.getApplication());
		TextView sober = new TextView(RuntimeEnvironment.getApplication());
		// run() is called straight from the test, so each result can be read with no looper or
		// timer.
		BacUpdateTask update = new BacUpdateTask(new RefreshTask(new StatsHomeFragment(), null, bac, sober), bac, sober);

		update.run();
		// With an empty log the estimate is zero and the colour green.
		assertEquals(Color.GREEN, bac.getCurrentTextColor());

		logBeer(0);
		// One fresh beer is about 0.036 %: under a 0.08 limit that is yellow, and over the 0.02
		// limit below it turns red.
		App.preferences.edit().putFloat("country_bac", 0.08f).commit();
		update.run();
		assertEquals(Color.YELLOW, bac.getCurrentTextColor());

		App.preferences.edit().putFloat("country_bac", 0.02f).commit();
		update.run();
		assertEquals(Color.RED, bac.getCurrentTextColor());
	}

	@Test
	public void soberHomeEmptiesTheDrinkLog() throws Exception {
		// Ten hours at 0.017 per hour remove 0.17, far more than one beer's 0.036, so Home finds
		// the user sober and clears the log.
		logBeer(10);
		final StartActivity activity = launch();
		final DrinkDatabase db = new DrinkDatabase(activity);
		waitFor(() -> db.getLog().isEmpty());

		assertTrue(db.getLog().isEmpty());
		assertEquals(Color.GREEN, view(activity, R.id.alcohol_display).getCurrentTextColor());
	}

	@Test
	public void homeRefreshesAtTheChosenRate() throws Exception {
		// The first launch writes the first-run defaults; the rate set after it is read by the
		// second launch.
		launch();
		App.preferences.edit().putString("refresh_rate", "1").commit();
		final StartActivity activity = launch();
		final TextView bac = view(activity, R.id.alcohol_display);
		waitFor(() -> bac.getCurrentTextColor() == Color.GREEN);

		logBeer(0);
		waitFor(() -> bac.getCurrentTextColor() == Color.RED);
		assertEquals(Color.RED, bac.getCurrentTextColor());
	}

	@Test
	public void homeRefreshesEveryTenSecondsWhenNoRateIsStored() throws Exception {
		launch();
		App.preferences.edit().remove("refresh_rate").commit();
		logBeer(10);
		final TextView bac = view(launch(), R.id.alcohol_display);
		final DrinkDatabase db = new DrinkDatabase(bac.getContext());
		// waitFor polls at most 1500 × 10 ms = 15 s, enough to span refreshes ten seconds apart.
		waitFor(() -> db.getLog().isEmpty());

		logBeer(0);
		waitFor(() -> bac.getCurrentTextColor() == Color.RED);
		assertEquals(Color.RED, bac.getCurrentTextColor());
	}
}
