/*
 * Lists the saved favorite drinks (presets) from DrinkDatabase and lets the user remove or edit
 * them through a long-press context menu. Removing deletes the preset at once. Editing launches
 * EditFavoriteDrink for a result with request code 1 and remembers the preset's id; a result
 * marked saved then updates that preset. After each change the list is reloaded from the database
 * and given a new adapter. The screen also sets the shared analytics tracker and may load an ad.
 */
package ro.tormerel.android.autosafe.drinking;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.ActionBarSherlock.OnOptionsItemSelectedListener;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.app.SherlockActivity;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

import ro.tormerel.android.autosafe.adapters.FavoriteDrinkAdapter;
import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.classes.DrinkEntry;
import ro.tormerel.android.autosafe.classes.NetworkUtils;

public class FavoriteManagerActivity extends SherlockActivity implements OnNavigationListener,
OnOptionsItemSelectedListener {

	/**
	 * Rebuilt from the database after every change; the list's adapter wraps this list.
	 */
	private ArrayList<DrinkEntry> favoriteDrinks;
	private ListView drinksList;
	/**
	 * Id of the preset sent to the editor. It is kept until the result arrives because the
	 * returned intent carries only the new values.
	 */
	private long editingDrinkId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 1 whose result extra is saved are applied; an editor
		// closed without data changes nothing.
		if ((requestCode == 1) && (data != null)
				&& (data.getStringExtra("result").equals("saved"))) {
			final String drinkName = data.getStringExtra("drink_name");
			final int drinkVolume = data.getIntExtra("drink_volume", 0);
			final double alcoholPercent = data.getDoubleExtra("alcohol_percent", 0.0);
			final int drinkType = data.getIntExtra("drink_type", 0);

			// Shows the saved values as a quick confirmation.
			Toast.makeText(this, drinkName + " " + drinkVolume + " " + alcoholPercent + " " + drinkType,
					Toast.LENGTH_LONG).show();

			// A fresh database connection is opened for this update and closed after the list has
			// been reloaded.
			DrinkDatabase db = new DrinkDatabase(this);
			db.open();
			db.updatePreset(editingDrinkId, drinkName, drinkVolume, alcoholPercent, drinkType);
			favoriteDrinks = db.getPresets();
			drinksList.setAdapter(new FavoriteDrinkAdapter(this, favoriteDrinks));
			db.close();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The row is looked up through the adapter by the long-pressed position, so the adapter
		// must match the visible list.
		DrinkEntry drink = (DrinkEntry) drinksList.getAdapter().getItem(info.position);
		DrinkDatabase db;

		switch (item.getItemId()) {
		case R.id.context_menu_remove:
			db = new DrinkDatabase(this);
			db.open();
			db.deletePreset(drink.getId());
			favoriteDrinks = db.getPresets();
			drinksList.setAdapter(new FavoriteDrinkAdapter(this, favoriteDrinks));
			db.close();
			break;
		case R.id.context_menu_edit_drink:
			Intent intent = new Intent(getApplicationContext(), EditFavoriteDrink.class);
			intent.putExtra("drink_name", drink.name);
			intent.putExtra("drink_volume", drink.volume);
			intent.putExtra("alcohol_percent", drink.alcoholPercent);
			intent.putExtra("drink_type", drink.categoryId);
			editingDrinkId = drink.id;
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite_manager);

		// Assigns the static tracker in StartActivity, so screens that report through it also work
		// when this activity is created first.
		StartActivity.analytics = GoogleAnalyticsTracker.getInstance();
		// The second argument is the dispatch period in seconds.
		StartActivity.analytics.start("UA-00000000-0", 20, this);
		StartActivity.analytics.trackPageView("FavoriteManagerActivity");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("Favorite");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		drinksList = (ListView) findViewById(R.id.drinksList);

		DrinkDatabase db = new DrinkDatabase(this);
		db.open();
		favoriteDrinks = db.getPresets();
		db.close();

		drinksList.setAdapter(new FavoriteDrinkAdapter(this, favoriteDrinks));

		// Ads are requested only with a network connection and after App.appStarted is set. Gender
		// targeting follows user_gender, where any value other than M counts as female.
		if (NetworkUtils.isConnected(this) && App.appStarted) {
			AdView adView = (AdView) findViewById(R.id.adView1);
			AdRequest adRequest = new AdRequest();
			if (PreferenceManager.getDefaultSharedPreferences(this).getString("user_gender", "M").equals("M"))
				adRequest.setGender(AdRequest.Gender.MALE);
			else
				adRequest.setGender(AdRequest.Gender.FEMALE);
			adRequest.addKeyword("alcohol");
			adRequest.addKeyword("beer");
			adRequest.addKeyword("club");
			adRequest.addKeyword("friends");
			adView.loadAd(adRequest);
		}

		// Long presses on the list open favorite_context_menu, which onCreateContextMenu inflates.
		registerForContextMenu(findViewById(R.id.drinksList));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.favorite_context_menu, menu);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return false;
	}
}
