/*
 * Handles a click on the quote in StatsHomeFragment by broadcasting StartActivity's main action
 * with a true "show_fragment_did_you_know" extra. Any view switch is left to whatever receives
 * that broadcast.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.Intent;
import android.view.View;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.drinking.StartActivity;

class QuoteClickListener implements View.OnClickListener {
	final StatsHomeFragment fragment;

	QuoteClickListener(StatsHomeFragment statsHomeFragment) {
		super();
		fragment = statsHomeFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(StartActivity.mainBroadcastAction);
		intent.putExtra("show_fragment_did_you_know", true);
		App.getContext().sendBroadcast(intent);
	}
}
