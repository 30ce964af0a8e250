/*
 * Runs the main screen: four action bar tabs, each showing a fragment, plus an options menu with a
 * favorites spinner, settings, about, favorite management, log clearing and exit. It owns the
 * static analytics tracker other screens report to. It opens the shared App.drinkDatabase, closing
 * it in onPause and reopening it in onResume, where a receiver for mainBroadcastAction is also
 * registered. On first run, detected by a stored version of 0, it writes default settings and
 * opens a reminder dialog.
 */
package ro.tormerel.android.autosafe.drinking;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

import ro.tormerel.android.autosafe.Fragments.AddDrinksFragment;
import ro.tormerel.android.autosafe.Fragments.DidYouKnowFragment;
import ro.tormerel.android.autosafe.Fragments.HistoryFragment;
import ro.tormerel.android.autosafe.Fragments.StatsHomeFragment;
import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.classes.DrinkEntry;
import ro.tormerel.android.autosafe.classes.NetworkUtils;
import ro.tormerel.android.autosafe.drinking.Dialogs.DialogReminderFirstTime;

public class StartActivity extends SherlockFragmentActivity implements OnNavigationListener {

	/**
	 * The action the receiver listens for while the activity is resumed; broadcasts with it reach
	 * StartActivityReceiver.
	 */
	public static String mainBroadcastAction = "ro.tormerel.android.autosafe.drinking.MAIN_BROADCAST";
	/**
	 * Set in onCreate and stopped in onDestroy. Other activities report through it, so it stays
	 * null until StartActivity or FavoriteManagerActivity has been created.
	 */
	public static GoogleAnalyticsTracker analytics;
	ArrayList<DrinkEntry> favoriteDrinks;
	DrinkEntry selectedFavorite;

	Spinner favoritesSpinner;

	ActionBar actionBar;
	// tab position
	int tabPosition = 1;

	/**
	 * Kept so that resetData can refresh the history list after the log is cleared.
	 */
	HistoryFragment myDrinksFragment;
	
	private AdView adView;

	private BroadcastReceiver mainReceiver = new StartActivityReceiver(this);

	/**
	 * Clears the drink log through its own short-lived connection, separate from
	 * App.drinkDatabase, and then redraws the history tab; myDrinksFragment is assigned in
	 * onCreate, so this must run after it.
	 */
	final void resetData() {
		DrinkDatabase db = new DrinkDatabase(this);
		db.open();
		db.clearLog();
		db.close();

		myDrinksFragment.refreshList(this);
	}

	public void populateFavoritesSpinner(Spinner spinner) {
		// Does nothing for a null spinner.
		if (spinner != null) {
			DrinkDatabase db = new DrinkDatabase(this);
			db.open();
			favoriteDrinks = db.getPresets();
			// A placeholder entry goes first, so every preset shifts down by one: the preset at
			// list index 0 shows at spinner position 1.
			favoriteDrinks.add(0, new DrinkEntry("Select from favorites"));
			db.close();

			ArrayAdapter<DrinkEntry> adapter = new ArrayAdapter<DrinkEntry>(App.getContext(),
					R.layout.sherlock_spinner_item, favoriteDrinks);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);

		}
	}
	
	public void setAdVisible(Boolean visible) {
		// adView is set only when an ad was requested in onCreate, so without a connection this
		// call does nothing.
		if (adView != null) {
			if (visible) {
				adView.setVisibility(View.VISIBLE);
			} else {
				adView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_start);

		// Analytics
		analytics = GoogleAnalyticsTracker.getInstance();
		// The tracker is started before anything below reports to it; 20 is the dispatch period in
		// seconds.
		analytics.start("UA-00000000-0", 20, this);
		analytics.trackPageView("Start Activity");

		// The shared connection is created only while App.drinkDatabase is null; later instances
		// reuse it, and onPause and onResume close and reopen it.
		if (App.drinkDatabase == null) {
			App.drinkDatabase = new DrinkDatabase(this);
			App.drinkDatabase.open();
		}

		actionBar = getSupportActionBar();

		actionBar.setTitle("AutoSafe Drinking");
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		Tab homeTab = actionBar.newTab().setText("Home");
		Tab addDrinkTab = actionBar.newTab().setText("+ Drink");
		Tab myDrinksTab = actionBar.newTab().setText("My Drinks");
		Tab didYouKnowTab = actionBar.newTab().setText("Did you know");

		StatsHomeFragment homeFragment = new StatsHomeFragment();
		AddDrinksFragment addDrinksFragment = new AddDrinksFragment();
		myDrinksFragment = new HistoryFragment();
		DidYouKnowFragment didYouKnowFragment = new DidYouKnowFragment();

		homeTab.setTabListener(new TabFragmentListener(this, homeFragment));
		addDrinkTab.setTabListener(new TabFragmentListener(this, addDrinksFragment));
		myDrinksTab.setTabListener(new TabFragmentListener(this, myDrinksFragment));
		didYouKnowTab.setTabListener(new TabFragmentListener(this, didYouKnowFragment));

		actionBar.addTab(homeTab);
		actionBar.addTab(addDrinkTab);
		actionBar.addTab(myDrinksTab);
		actionBar.addTab(didYouKnowTab);

		
		// A stored version of 0 marks a first run. Defaults for every setting are written, along
		// with the current version code under app_version, before the reminder dialog opens with
		// first_time set.
		if (App.getStoredVersion() == 0) {
			SharedPreferences.Editor editor = App.preferences.edit();
			editor.putString("app_algorithm", "watson");
			editor.putFloat("country_bac", 0);
			editor.putString("country_name", "");
			editor.putString("refresh_rate", "10");
			editor.putString("units", "metric");
			editor.putString("user_gender", "M");
			editor.putString("birth_year", "1982");
			editor.putString("user_weight", "80");
			editor.putString("user_height", "170");
			editor.putString("user_methabolism", "social_drinker");
			editor.putInt("app_version", App.getVersionCode());
			editor.commit();
			
			Intent intent  = new Intent(this, DialogReminderFirstTime.class);
			intent.putExtra("first_time", true);
			startActivity(intent);
			
			analytics.trackEvent("Information", "Application", "New Install", 1);
		}

		// Ads need both a connection and App.appStarted; otherwise adView stays null.
		if (NetworkUtils.isConnected(this) && App.appStarted) {
			adView = (AdView) findViewById(R.id.adView1);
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
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_action_bar, menu);
		// The spinner lives inside the fav_drink item's action view, so it can only be found after
		// the menu is inflated.
		favoritesSpinner = (Spinner) menu.findItem(R.id.fav_drink).getActionView()
				.findViewById(R.id.favorites_spinner);
		populateFavoritesSpinner(favoritesSpinner);
		favoritesSpinner.setOnItemSelectedListener(new DrinkSelectionListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Stops the tracker that onCreate started and frees the ad view if one was loaded.
		analytics.stop();
		if (adView != null) adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu selection is logged with its title before it is handled.
		StartActivity.analytics.trackEvent("Information", "Menu", (String) item.getTitle(), 1);
		boolean ret = false;
		switch (item.getItemId()) {
		case R.id.settings:
			Intent intent = new Intent(getApplicationContext(), AppSettings.class);
			startActivity(intent);
			ret = true;
			break;
		case R.id.about:
			Intent startAboutActivity = new Intent(getApplicationContext(), AboutActivity.class);
			startActivity(startAboutActivity);
			ret = true;
			break;
		case R.id.exit:
			finish();
			ret = true;
			break;
		case R.id.cleanDatabase:
			resetData();
			ret = true;
			break;
		case R.id.manage_favorites:
			Intent favoriteManagerIntent = new Intent(getApplicationContext(), FavoriteManagerActivity.class);
			startActivity(favoriteManagerIntent);
			ret = true;
			break;
		default:
			// Unmatched items go to the superclass, and its result is returned.
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}

	@Override
	protected void onPause() {
		// Undoes the registration in onResume. The two must stay paired, because unregistering a
		// receiver that is not registered throws.
		unregisterReceiver(mainReceiver);
		App.drinkDatabase.close();
		super.onPause();
	}

	@Override
	protected void onResume() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction(mainBroadcastAction);
		registerReceiver(mainReceiver, filter);
		
		// Reopens the shared connection that onPause closed.
		App.drinkDatabase.open();
		super.onResume();
	}
}
