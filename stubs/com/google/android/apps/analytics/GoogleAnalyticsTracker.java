package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics tracker (an outside service, not rebuilt here). It keeps nothing and
 * sends nothing: it only logs what it is told.
 */
public class GoogleAnalyticsTracker {
	private static final String TAG = "Analytics";
	private static final GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return tracker;
	}

	public void start(String account, int dispatchPeriod, Context context) {
		Log.d(TAG, "start " + account);
	}

	public void trackPageView(String page) {
		Log.d(TAG, "page " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.d(TAG, "event " + category + "/" + action + "/" + label + "=" + value);
	}

	public void stop() {
		Log.d(TAG, "stop");
	}
}
