/*
 * Drives the Add tab of the launcher activity through Robolectric. openAddTab launches
 * StartActivity, switches the action bar to navigation item 1 and picks a drink type in the
 * spinner. The tests then move the two seek bars, tap unit radios and value labels, and check the
 * shown text, the fragment's selectedDrink and what DrinkDatabase stored. Text is read right after
 * setProgress and performClick, but dialogs and tab switches are followed by idle() so the main
 * looper runs their posted work before the next read.
 */
package ro.tormerel.android.autosafe.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ro.tormerel.android.autosafe.AppRun;
import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.Drink;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.classes.DrinkEntry;
import ro.tormerel.android.autosafe.drinking.R;
import ro.tormerel.android.autosafe.drinking.StartActivity;

public class AddDrinksFragmentTest extends AppRun {
	/**
	 * Spinner position whose entry is named Gin and is logged with category 1; its percent bar
	 * starts at 30.0 %.
	 */
	private static final int GIN = 18;
	/**
	 * Input type expected for fields that take a fraction: the percent, and the volume in ounces.
	 * The volume in millilitres takes whole numbers only.
	 */
	private static final int DECIMAL = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

	private StartActivity activity;

	/**
	 * The tab switch and the type selection each post work, so idle() runs after each one; the
	 * fragment is then read back from the activity's fragment container.
	 */
	private AddDrinksFragment openAddTab(int drinkType) throws Exception {
		activity = launch();
		activity.getSupportActionBar().setSelectedNavigationItem(1);
		idle();
		((Spinner) activity.findViewById(R.id.drink_type)).setSelection(drinkType);
		idle();
		return (AddDrinksFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_fragment);
	}

	private SeekBar bar(int id) {
		return (SeekBar) activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void addLogsTheDrinkAtThePickedTimeAndShowsHome() throws Exception {
		openAddTab(GIN);
		assertEquals(View.GONE, activity.findViewById(R.id.adView1).getVisibility());
		// Percent progress 100 is 30.0 + 100 / 10 = 40.0 %, and volume progress 10 at 5 ml per
		// step is 50 ml, as the toast below shows.
		bar(R.id.seekBar2).setProgress(100);
		bar(R.id.seekBar1).setProgress(10);

		activity.findViewById(R.id.start_drink_date).performClick();
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, Calendar.JANUARY, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("02 Jan 2026", text(R.id.start_drink_date));
		activity.findViewById(R.id.start_drink_time).performClick();
		idle();
		TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
		clock.updateTime(21, 30);
		clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("21:30", text(R.id.start_drink_time));

		// Adding stores the entry at the picked date and time and switches back to Home at
		// navigation index 0, where the ad view hidden on this tab is shown again.
		activity.findViewById(R.id.bt_ad_drink).performClick();

		assertEquals("Saved 50.0ml of Gin (40.0%)", ShadowToast.getTextOfLatestToast());
		DrinkEntry logged = new DrinkDatabase(activity).getLog().get(0);
		assertEquals("Gin", logged.name);
		assertEquals(50, (int) logged.volume);
		assertEquals(40.0, logged.alcoholPercent, 0);
		assertEquals(1, (int) logged.categoryId);
		assertEquals("2026-01-02 21:30", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(logged.date));
		idle();
		assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView1).getVisibility());
	}

	@Test
	public void percentBarSpansTheTypeInTenths() throws Exception {
		AddDrinksFragment fragment = openAddTab(GIN);
		// At progress 0 the label shows the type's lower bound; a max of 300 tenths gives Gin a
		// span of 30.0 % to 60.0 %.
		assertEquals("30.0 %", text(R.id.txt_percent));
		assertEquals(300, bar(R.id.seekBar2).getMax());

		// 15 tenths above the lower bound gives 30.0 + 1.5 = 31.5 %, written both to the label and
		// to selectedDrink.
		bar(R.id.seekBar2).setProgress(15);
		assertEquals("31.5 %", text(R.id.txt_percent));
		assertEquals(31.5, fragment.selectedDrink.alcoholPercent, 1e-9);
	}

	@Test
	public void volumeBarMovesInMillilitresOrHalfOunces() throws Exception {
		AddDrinksFragment fragment = openAddTab(GIN);
		assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.radio_ml)).isChecked());
		// In millilitres each step is 5 ml, so progress 66 gives 330 ml.
		bar(R.id.seekBar1).setProgress(66);
		assertEquals("330 ml", text(R.id.txt_volume));

		// Switching to UK ounces converts the shown volume (330 ml is 11.6 oz) and rescales the
		// bar to half-ounce steps, while the stored millilitres stay 330.
		activity.findViewById(R.id.radio_oz_uk).performClick();
		assertEquals("11.6 oz", text(R.id.txt_volume));
		assertEquals(53, bar(R.id.seekBar1).getMax());
		assertEquals(330, fragment.selectedDrink.getVolumeMl(), 0);

		// Step 7 is 3.5 oz, stored back as 99 ml after rounding.
		bar(R.id.seekBar1).setProgress(7);
		assertEquals("3.5oz", text(R.id.txt_volume));
		assertEquals(99, fragment.selectedDrink.getVolumeMl(), 0);
	}

	@Test
	public void unitRadioFollowsTheUnitsSetting() throws Exception {
		// The first launch writes the first-run defaults, so the units setting is changed only
		// after it; openAddTab then launches again and reads it.
		launch();
		App.preferences.edit().putString("units", "us").commit();
		openAddTab(0);
		assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.radio_oz_us)).isChecked());
		assertEquals(51, bar(R.id.seekBar1).getMax());
	}

	@Test
	public void typedValueSetsThePercentAndNonNumberChangesNothing() throws Exception {
		AddDrinksFragment fragment = openAddTab(GIN);
		// Text that does not parse is refused with a toast and leaves the percent at its old 30.0
		// %.
		typeIntoLabel(R.id.txt_percent, "abc");
		assertEquals("Please input a valid number", ShadowToast.getTextOfLatestToast());
		assertEquals(30.0, fragment.selectedDrink.alcoholPercent, 0);

		assertEquals(DECIMAL, typeIntoLabel(R.id.txt_percent, "42.5").getInputType());
		assertEquals(42.5, fragment.selectedDrink.alcoholPercent, 0);
		assertEquals("42.5", text(R.id.txt_percent));

		// An empty entry also counts as not a number.
		typeIntoLabel(R.id.txt_volume, "");
		assertEquals("Please input a valid number", ShadowToast.getTextOfLatestToast());
		assertEquals(InputType.TYPE_CLASS_NUMBER, typeIntoLabel(R.id.txt_volume, "250").getInputType());
		assertEquals(250, fragment.selectedDrink.getVolumeMl(), 0);
		assertEquals("250 ml", text(R.id.txt_volume));

		activity.findViewById(R.id.radio_oz_uk).performClick();
		// In ounces the entry takes a decimal point, and 3.5 oz is stored as the same 99 ml that
		// bar step 7 gives.
		assertEquals(DECIMAL, typeIntoLabel(R.id.txt_volume, "3.5").getInputType());
		assertEquals(99, fragment.selectedDrink.getVolumeMl(), 0);
	}

	/**
	 * Clicking a value label opens an input dialog. The toast record is reset first so a toast
	 * read afterwards belongs to this entry, and the dialog's EditText is returned so callers can
	 * check which input type it was given.
	 */
	private EditText typeIntoLabel(int label, String typed) {
		ShadowToast.reset();
		activity.findViewById(label).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText(typed);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return input;
	}

	@Test
	public void theChosenDrinkCanBeSerialized() throws Exception {
		// Round-trips the selected drink through Java serialization, which throws unless Drink and
		// its category object are serializable.
		AddDrinksFragment fragment = openAddTab(GIN);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(fragment.selectedDrink);
		Drink copy = (Drink) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("Gin", copy.name);
		assertEquals(1, copy.category.categoryId);
	}

	@Test
	public void saveAndAddKeepsAFavoriteThatTheSpinnerLists() throws Exception {
		openAddTab(GIN);
		bar(R.id.seekBar1).setProgress(10);
		// Save and add both stores Gin as a favorite and logs it once.
		activity.findViewById(R.id.bt_save_and_add).performClick();
		idle();

		DrinkDatabase db = new DrinkDatabase(activity);
		assertEquals("Gin", db.getPresets().get(0).name);
		assertEquals(1, db.getLog().size());
		Spinner favorites = (Spinner) activity.findViewById(R.id.favorites_spinner);
		// Row 0 of the spinner is its prompt, so one favorite gives two rows; the selection does
		// not move onto the new favorite.
		assertEquals(2, favorites.getAdapter().getCount());
		assertEquals("Gin", favorites.getAdapter().getItem(1).toString());
		assertFalse(favorites.getSelectedItemPosition() > 0);
	}
}
