/*
 * Keeps a reference to an AboutActivity and answers view clicks with no action.
 */
package ro.tormerel.android.autosafe.drinking;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
