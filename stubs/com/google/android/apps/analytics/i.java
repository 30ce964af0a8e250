package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics tracker (an outside service, not rebuilt here). It keeps nothing and
 * sends nothing: it only logs what it is told.
 */
public class i {
	private static final String TAG = "Analytics";
	private static final i tracker = new i();

	public static i a() {
		return tracker;
	}

	public void a(String account, int dispatchPeriod, Context context) {
		Log.d(TAG, "start " + account);
	}

	public void a(String page) {
		Log.d(TAG, "page " + page);
	}

	public void a(String category, String action, String label, int value) {
		Log.d(TAG, "event " + category + "/" + action + "/" + label + "=" + value);
	}

	public void trackEvent(String category, String action, String label, int value) {
		a(category, action, label, value);
	}

	public void trackScreen(String screen) {
		a(screen);
	}

	public void d() {
		Log.d(TAG, "stop");
	}
}
