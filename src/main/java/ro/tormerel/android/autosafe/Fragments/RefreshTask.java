/*
 * Runs on the Timer thread at each tick scheduled by StatsHomeFragment.startRefresh and posts a
 * BacUpdateTask to the given Handler. The alcohol and remaining-time views are therefore updated
 * on the thread that created that Handler.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import java.util.TimerTask;

import ro.tormerel.android.autosafe.classes.App;

class RefreshTask extends TimerTask {
	final StatsHomeFragment fragment;
	private final Handler handler;
	private final TextView alcoholView;
	private final TextView remainingTimeView;

	RefreshTask(StatsHomeFragment statsHomeFragment, Handler handler,
			TextView bacView, TextView timeView) {
		super();
		fragment = statsHomeFragment;
		this.handler = handler;
		alcoholView = bacView;
		remainingTimeView = timeView;
	}

	@Override
	public void run() {
		if (App.debugMode) {
			Log.d(App.logTag, "doAsynchronousTask -> run");
		}

		handler.post(new BacUpdateTask(this, alcoholView, remainingTimeView));
	}
}
