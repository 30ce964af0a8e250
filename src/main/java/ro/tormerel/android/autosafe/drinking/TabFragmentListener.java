/*
 * Binds one action-bar tab to one fragment. Selecting the tab replaces the contents of the
 * activity's fragment container with that fragment, and unselecting it removes the fragment. Both
 * changes go into the transaction the action bar supplies.
 */
package ro.tormerel.android.autosafe.drinking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.actionbarsherlock.app.ActionBar;

import ro.tormerel.android.autosafe.classes.App;

public class TabFragmentListener implements ActionBar.TabListener {
	final StartActivity activity;
	private Fragment fragment;

	public TabFragmentListener(StartActivity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;

		if (App.debugMode) {
			Log.d(App.logTag, fragment.toString());
		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The fragment is added with a null tag, so it cannot later be looked up by tag.
		ft.replace(R.id.activity_fragment, fragment, null);

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.remove(fragment);
	}
}
