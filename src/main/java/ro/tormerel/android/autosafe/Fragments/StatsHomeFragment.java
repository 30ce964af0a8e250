/*
 * Runs the home screen. onCreateView announces itself through a broadcast, binds the alcohol,
 * remaining-time and quote views, and starts a Timer. On every tick the Timer's RefreshTask hands
 * a BacUpdateTask to a Handler made on the calling thread. The tick period comes from the
 * "refresh_rate" preference. The quote is a random fact that broadcasts a request when clicked,
 * and onDetach cancels the Timer.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.BacCalculator;
import ro.tormerel.android.autosafe.drinking.R;
import ro.tormerel.android.autosafe.drinking.StartActivity;

/**
 * Shows the current alcohol level and remaining time, refreshed periodically,
 * together with a random "did you know" quote.
 */
public class StatsHomeFragment extends SherlockFragment {

	BacCalculator bacCalculator;
	int pageNumber;
	private TextView quoteView;
	/**
	 * Created anew in each onCreateView and cancelled in onDetach; a cancelled Timer cannot
	 * schedule again.
	 */
	private Timer refreshTimer;

	private void showRandomQuote() {
		Random randomGenerator = new Random();
		String[] quotes = getResources().getStringArray(R.array.didyouknow);
		// nextInt(length) gives an index from 0 to length - 1, so every fact can be picked.
		quoteView.setText(quotes[randomGenerator.nextInt(quotes.length)]);
	}

	public void startRefresh(TextView bacView, TextView timeView, Timer timer) {
		// The Handler binds to the calling thread's looper, so startRefresh must run on the UI
		// thread for the posted updates to touch the views.
		final Handler handler = new Handler();
		if (App.debugMode) {
			Log.d(App.logTag, "refreshBMIAsynchronous ");
		}
		TimerTask refreshTask = new RefreshTask(this, handler, bacView,
				timeView);
		// The stored rate is read as seconds: "10" gives 10000 ms, as does an unstored rate. Text
		// that does not parse keeps the 10000 ms fallback.
		String timeStr = App.preferences.getString("refresh_rate", "10");

		// Convert it to milliseconds (1000 = 1s) :
		long timeInMillis = 10000;
		try {
			timeInMillis = Long.valueOf(timeStr) * 1000;
		} catch (NumberFormatException e) {
			if (App.debugMode) {
				Log.d(App.logTag, "Catch:" + e.getMessage());
			}
		}
		// A delay of 0 makes the first update run at once instead of after one period.
		timer.schedule(refreshTask, 0, timeInMillis); // execute every
																// timeInMillis
																// ms
	}

	/**
	 * Cancelling stops future ticks, and a cancelled Timer cannot be reused, hence the new Timer
	 * in onCreateView.
	 */
	public void stopRefresh(Timer timer) {
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		pageNumber = args != null ? args.getInt("num") : 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		StartActivity.analytics.trackPageView("StatsHomeFragment");
		Intent intent = new Intent();
		intent.setAction(StartActivity.mainBroadcastAction);
		intent.putExtra("fragment.StatsHome", true);
		App.getContext().sendBroadcast(intent);

		View rootView = inflater.inflate(R.layout.fragment_stats_home,
				container, false);

		// Bind views to dynamic refresh :
		TextView bacLabel = (TextView) rootView
				.findViewById(R.id.alcohol_display);
		TextView remainingLabel = (TextView) rootView
				.findViewById(R.id.remainingTime);
		quoteView = (TextView) rootView.findViewById(R.id.random_quote);
		quoteView.setOnClickListener(new QuoteClickListener(this));

		// start periodic refresh here :
		refreshTimer = new Timer();
		startRefresh(bacLabel, remainingLabel, refreshTimer); // Dynamical
																// refresh.
		if (App.debugMode) {
			Log.d(App.logTag, "onCreateView");
		}
		showRandomQuote();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		if (App.debugMode) {
			Log.d(App.logTag, "detached");
		}
		// Stopping here ends the ticks once the fragment leaves its activity, so no further
		// updates get posted.
		stopRefresh(refreshTimer);
		super.onDetach();
	}
}
