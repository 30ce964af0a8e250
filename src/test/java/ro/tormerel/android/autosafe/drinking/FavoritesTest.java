/*
 * Works through favorite drinks end to end. A preset is inserted into DrinkDatabase, then picked
 * from the launcher's favorites spinner and confirmed or cancelled, or edited and removed through
 * FavoriteManagerActivity and EditFavoriteDrink. Editing returns its values as an activity result,
 * which the tests hand back to the manager with receiveResult before checking the stored preset
 * and the manager's list.
 */
package ro.tormerel.android.autosafe.drinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ro.tormerel.android.autosafe.AppRun;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.classes.DrinkEntry;

public class FavoritesTest extends AppRun {

	/**
	 * insertPreset takes name, millilitres, percent and category; the category sets the bar ranges
	 * seen in the edit form.
	 */
	private static DrinkDatabase presets(int category) {
		DrinkDatabase db = new DrinkDatabase(RuntimeEnvironment.getApplication());
		db.insertPreset("Beer (Ale)", 330, 5, category);
		return db;
	}

	private AlertDialog pickFavorite(StartActivity activity) {
		// Row 0 is the prompt; choosing row 1 opens a confirmation dialog and puts the spinner
		// back on row 0.
		assertEquals("Select from favorites", activity.favoritesSpinner.getAdapter().getItem(0).toString());
		activity.favoritesSpinner.setSelection(1);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add 330.0ml of Beer (Ale) (5.0%)", shadowOf(dialog).getMessage().toString());
		assertEquals(0, activity.favoritesSpinner.getSelectedItemPosition());
		return dialog;
	}

	@Test
	public void pickingAFavoriteAndConfirmingLogsIt() throws Exception {
		DrinkDatabase db = presets(0);
		StartActivity activity = launch();
		// Showing My Drinks first lets the test see the log list grow when the favorite is
		// confirmed.
		activity.getSupportActionBar().setSelectedNavigationItem(2);
		idle();
		pickFavorite(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		assertEquals(1, ((ListView) activity.findViewById(R.id.listView1)).getCount());
		assertEquals("Saved 330.0ml of Beer (Ale) (5.0%)", ShadowToast.getTextOfLatestToast());
		DrinkEntry logged = db.getLog().get(0);
		assertEquals("Beer (Ale)", logged.name);
		assertEquals(330, (int) logged.volume);
		assertEquals(5.0, logged.alcoholPercent, 0);
	}

	@Test
	public void cancellingAFavoriteLogsNothing() throws Exception {
		DrinkDatabase db = presets(0);
		// Cancelling from the Home tab logs nothing.
		pickFavorite(launch()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(0, db.getLog().size());
	}

	private FavoriteManagerActivity manage() {
		// The manager is started without an intent; its list shows the one inserted preset, and
		// long-pressing Edit starts the editor for a result.
		FavoriteManagerActivity manager = start(FavoriteManagerActivity.class, null);
		ListView list = (ListView) manager.findViewById(R.id.drinksList);
		assertEquals(1, list.getCount());
		longPress(list, 0, "Edit");
		return manager;
	}

	private EditFavoriteDrink editor(FavoriteManagerActivity manager) {
		// The editor is started from the intent the manager asked a result for, so it carries the
		// preset's values.
		Intent edit = shadowOf(manager).getNextStartedActivityForResult().intent;
		assertEquals(EditFavoriteDrink.class.getName(), edit.getComponent().getClassName());
		return start(EditFavoriteDrink.class, edit);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void editingAFavoriteSavesItsNewValues() throws Exception {
		DrinkDatabase db = presets(0);
		FavoriteManagerActivity manager = manage();
		EditFavoriteDrink editor = editor(manager);
		assertEquals("Beer (Ale)", text(editor, R.id.drink_name));
		// 330 ml at 5 ml per step puts the volume bar at progress 66.
		assertEquals("330 ml", text(editor, R.id.txt_volume));
		assertEquals("5.0 %", text(editor, R.id.txt_percent));

		((EditText) editor.findViewById(R.id.drink_name)).setText("Stout");
		((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(100);
		((SeekBar) editor.findViewById(R.id.seekBar2)).setProgress(40);
		// Volume progress 100 is 500 ml, and percent progress 40 is 4.0 % above category 0's 3.0 %
		// start, giving the 7.0 % in the toast.
		editor.findViewById(R.id.bt_save_edited).performClick();
		assertEquals("Saved 500.0ml of Stout (7.0%)", ShadowToast.getTextOfLatestToast());
		// Saving finishes the editor; the database changes only once the manager receives its
		// result.
		assertTrue(editor.isFinishing());

		shadowOf(manager).receiveResult(shadowOf(manager).peekNextStartedActivity(), Activity.RESULT_OK,
				shadowOf(editor).getResultIntent());
		DrinkEntry saved = db.getPresets().get(0);
		assertEquals("Stout", saved.name);
		assertEquals(500, (int) saved.volume);
		assertEquals(7.0, saved.alcoholPercent, 1e-9);
		// The category is kept from the preset.
		assertEquals(0, (int) saved.categoryId);
		assertEquals("Stout", ((ListView) manager.findViewById(R.id.drinksList)).getAdapter().getItem(0).toString());
	}

	@Test
	public void cancelledEditAndRemove() throws Exception {
		DrinkDatabase db = presets(0);
		FavoriteManagerActivity manager = manage();
		EditFavoriteDrink editor = editor(manager);
		editor.findViewById(R.id.bt_cancel_edit).performClick();
		// After Cancel, whatever result intent the editor left is delivered, and the preset keeps
		// its name.
		shadowOf(manager).receiveResult(new Intent(manager, EditFavoriteDrink.class), Activity.RESULT_OK,
				shadowOf(editor).getResultIntent());
		assertEquals("Beer (Ale)", db.getPresets().get(0).name);

		ListView list = (ListView) manager.findViewById(R.id.drinksList);
		// Remove deletes the preset from both the list and the database.
		longPress(list, 0, "Remove");
		assertEquals(0, list.getCount());
		assertEquals(0, db.getPresets().size());
	}

	@Test
	public void editFormBarsFollowTheUnitAndTheCategory() throws Exception {
		presets(3);
		EditFavoriteDrink editor = editor(manage());
		SeekBar volume = (SeekBar) editor.findViewById(R.id.seekBar1);
		SeekBar percent = (SeekBar) editor.findViewById(R.id.seekBar2);
		// In category 3 the volume bar has 150 steps of 5 ml with the 330 ml preset at 66, and the
		// percent bar 236 tenths.
		assertEquals(150, volume.getMax());
		assertEquals(66, volume.getProgress());
		assertEquals(236, percent.getMax());

		percent.setProgress(10);
		// Progress 10 shows 12.4 %, so this category's bar starts at 11.4 %.
		assertEquals("12.4 %", text(editor, R.id.txt_percent));

		editor.findViewById(R.id.radio_oz_uk).performClick();
		assertEquals("11.6 oz", text(editor, R.id.txt_volume));
		assertEquals(53, volume.getMax());
		volume.setProgress(7);
		// In half-ounce steps, 7 is 3.5 UK oz, about 99 ml.
		assertEquals("3.5oz", text(editor, R.id.txt_volume));

		editor.findViewById(R.id.radio_oz_us).performClick();
		// Switching to US ounces keeps the 99 ml, which the save toast shows as 3.3 oz.
		assertEquals(51, volume.getMax());
		editor.findViewById(R.id.bt_save_edited).performClick();
		assertEquals("Saved 3.3oz of Beer (Ale) (12.4%)", ShadowToast.getTextOfLatestToast());
		// The result extra holds whole millilitres, not ounces.
		assertEquals(99, shadowOf(editor).getResultIntent().getIntExtra("drink_volume", 0));
	}
}
