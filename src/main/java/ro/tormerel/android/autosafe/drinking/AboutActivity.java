/*
 * Shows an about screen with the app's version name read from the package manager. It logs a page
 * view when the shared analytics tracker in StartActivity exists, and it closes itself when the
 * action bar's home button is pressed.
 */
package ro.tormerel.android.autosafe.drinking;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.ActionBarSherlock.OnOptionsItemSelectedListener;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import ro.tormerel.android.autosafe.classes.App;

public class AboutActivity extends SherlockActivity implements OnOptionsItemSelectedListener {
	View.OnClickListener clickListener = new AboutClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// The tracker is static and is set only by StartActivity or FavoriteManagerActivity, so it
		// may still be null here; the page view is then skipped.
		if (StartActivity.analytics != null)
			StartActivity.analytics.trackPageView("AboutActivity");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		TextView versionLabel = (TextView) findViewById(R.id.ver_label);
		try {
			versionLabel.setText(getResources().getString(R.string.about_version) + " "
					+ App.getContext().getPackageManager()
					.getPackageInfo(App.getContext().getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package cannot be found, a fixed fallback text follows the label instead of
			// the real version name.
			versionLabel.setText(getResources().getString(R.string.about_version) + " 2.x");
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
}
