/*
 * Checks that a fresh launch shows the four tabs in order with Home selected, a blood alcohol
 * reading of "0.000 %", and a fact taken from the didyouknow array.
 */
package ro.tormerel.android.autosafe.drinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.util.Arrays;

import org.junit.Test;

import ro.tormerel.android.autosafe.AppRun;

public class StartActivityTest extends AppRun {

	@Test
	public void startShowsTheFourTabsAndHome() throws Exception {
		StartActivity activity = launch();

		ActionBar bar = activity.getSupportActionBar();
		assertEquals(4, bar.getTabCount());
		String[] tabs = { "Home", "+ Drink", "My Drinks", "Did you know" };
		for (int i = 0; i < tabs.length; i++)
			assertEquals(tabs[i], bar.getTabAt(i).getText());
		assertEquals(0, bar.getSelectedNavigationIndex());

		assertEquals("0.000 %", ((TextView) activity.findViewById(R.id.alcohol_display)).getText().toString());
		String fact = ((TextView) activity.findViewById(R.id.random_quote)).getText().toString();
		// The test checks only that the shown fact is in the array, not which entry it is.
		assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.didyouknow)).contains(fact));
	}
}
