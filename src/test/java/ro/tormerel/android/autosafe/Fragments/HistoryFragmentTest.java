/*
 * Fills the drink log through DrinkDatabase, opens the My Drinks tab (navigation item 2) of the
 * launcher activity and checks how each log row is rendered. It also checks how removing one entry
 * or cleaning the whole log updates both the list and the database, and how the units setting
 * changes the shown volume.
 */
package ro.tormerel.android.autosafe.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ro.tormerel.android.autosafe.AppRun;
import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.drinking.R;
import ro.tormerel.android.autosafe.drinking.StartActivity;

public class HistoryFragmentTest extends AppRun {
	/**
	 * Both entries are logged at this time, so the expected time label is formatted from it.
	 */
	private final long now = System.currentTimeMillis();
	private StartActivity activity;

	private ListView openMyDrinks() throws Exception {
		DrinkDatabase db = new DrinkDatabase(RuntimeEnvironment.getApplication());
		// insertLog takes name, time, millilitres, percent and category; category 0 is expected to
		// show the beer icon.
		db.insertLog("Beer (Ale)", now, 500, 5, 0);
		db.insertLog("Gin", now, 40, 40, 1);
		activity = launch();
		activity.getSupportActionBar().setSelectedNavigationItem(2);
		idle();
		return (ListView) activity.findViewById(R.id.listView1);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void myDrinksListsTheLogAndRemovesDrinks() throws Exception {
		ListView list = openMyDrinks();
		assertEquals(2, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("Beer (Ale)", text(row, R.id.drink_name));
		assertEquals("500.0 ml", text(row, R.id.drink_volume));
		assertEquals("5.0 %", text(row, R.id.drink_alcohol_percent));
		assertEquals(new SimpleDateFormat("(MM/d) HH:mm", Locale.US).format(now), text(row, R.id.drink_time));
		assertEquals(R.drawable.icon_beer,
				shadowOf(((ImageView) row.findViewById(R.id.drink_picture)).getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, activity.findViewById(R.id.no_drinks_text).getVisibility());

		// Removing row 0 deletes the first entry, so the row and database entry left is Gin.
		longPress(list, 0, "Remove");
		assertEquals(1, list.getCount());
		assertEquals("Gin", new DrinkDatabase(activity).getLog().get(0).name);

		// Cleaning the database empties the list and shows the no-drinks text.
		shadowOf(activity).clickMenuItem(R.id.cleanDatabase);
		assertEquals(0, list.getCount());
		assertEquals(0, new DrinkDatabase(activity).getLog().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_drinks_text).getVisibility());
	}

	@Test
	public void nonMetricUnitsShowOuncesWithOneDecimal() throws Exception {
		// Launching first lets the first-run defaults be written before the units are changed.
		launch();
		App.preferences.edit().putString("units", "imperial").commit();
		ListView list = openMyDrinks();
		// 500 ml is shown as 17.6 imperial ounces, at about 28.4 ml per ounce, rounded to one
		// decimal.
		assertEquals("17.6 oz", text(list.getChildAt(0), R.id.drink_volume));
	}
}
