/*
 * Lets other components steer StartActivity through broadcasts. Each received intent first makes
 * the ad visible. The extras are then checked in a fixed order, and the first one set to true
 * picks a single action: hiding the ad again, reloading the favorites spinner, switching tabs, or
 * clearing the drink data.
 */
package ro.tormerel.android.autosafe.drinking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StartActivityReceiver extends BroadcastReceiver {
	final StartActivity activity;
	
	StartActivityReceiver(StartActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setAdVisible(true);

        // Even with a null intent, the ad stays shown.
        if (intent == null)
            return;

        if (intent.getBooleanExtra("fragment.AddDrinks", false)) {
            activity.setAdVisible(false);
        } else if (intent.getBooleanExtra("refresh_favorite_drinks",
                false)) {
            activity.populateFavoritesSpinner(activity.favoritesSpinner);
        } else if (intent.getBooleanExtra("show_fragment_did_you_know",
                false)) {
            activity.actionBar.setSelectedNavigationItem(3);
        } else if (intent.getBooleanExtra("make_empty_drink_log", false)) {
            activity.resetData();
        } else if (intent.getBooleanExtra("switch_to_stats_fragment",
                false)) {
            activity.actionBar.setSelectedNavigationItem(0);
        }
    }
}
