/*
 * Tests sharing a fact from the "Did you know" tab: the long-press "Share" item opens a chooser,
 * "Share To Facebook" starts ShareToFacebook, which posts after the stub log-in, and the offline,
 * refused-post and session-error paths each end with a toast. Request.FEED is a static list that
 * keeps growing across tests, so tests read its newest entry or compare its size before and after.
 * openDidYouKnow must run first in a test that uses the activity or fact fields, because it is
 * what sets them.
 */
package ro.tormerel.android.autosafe.drinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ro.tormerel.android.autosafe.AppRun;

public class ShareToFacebookTest extends AppRun {
	private StartActivity activity;
	private String fact;

	/**
	 * Selects the fourth tab, idles so its content is shown, keeps the first fact and clears the
	 * queue of started activities, so that getNextStartedActivity later returns only the intent
	 * the share started.
	 */
	private ListView openDidYouKnow() throws Exception {
		activity = launch();
		activity.getSupportActionBar().setSelectedNavigationItem(3);
		idle();
		fact = activity.getResources().getStringArray(R.array.didyouknow)[0];
		shadowOf(activity).clearNextStartedActivities();
		return (ListView) activity.findViewById(R.id.didyouknowList);
	}

	@Test
	public void aFactIsPostedToFacebookAfterLogIn() throws Exception {
		ListView list = openDidYouKnow();
		assertEquals(activity.getResources().getStringArray(R.array.didyouknow).length, list.getCount());
		// Opening the list shows a toast with the tap_to_share text.
		assertEquals(activity.getString(R.string.tap_to_share), ShadowToast.getTextOfLatestToast());

		longPress(list, 0, "Share To Facebook");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareToFacebook.class.getName(), share.getComponent().getClassName());
		assertEquals(fact, share.getStringExtra("share_txt"));

		ShareToFacebook facebook = start(ShareToFacebook.class, share);
		// The log-in fragment's button, in the frame that the support library wraps it in.
		((ViewGroup) facebook.findViewById(R.id.login_fragment)).getChildAt(0).performClick();
		// Runs the work queued on the main looper, where the stub RequestAsyncTask posts its
		// callback.
		idle();

		// FEED is shared by all tests, so this test's post is its last entry.
		Bundle post = Request.FEED.get(Request.FEED.size() - 1);
		assertEquals(fact, post.getString("description"));
		assertEquals("Quote shared to Facebook", ShadowToast.getTextOfLatestToast());
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void shareOpensTheChooserWithTheFact() throws Exception {
		longPress(openDidYouKnow(), 0, "Share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(fact + " Shared with"));
	}

	@Test
	public void offlineFacebookShareOnlyAsksForTheInternet() throws Exception {
		ListView list = openDidYouKnow();
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(network).setActiveNetworkInfo(null);

		longPress(list, 0, "Share To Facebook");
		assertEquals("Please connect your device to the internet.", ShadowToast.getTextOfLatestToast());
		// No activity is started, so ShareToFacebook is never opened while offline.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aRefusedPostShowsItsErrorAndCloses() throws Exception {
		ShareToFacebook facebook = start(ShareToFacebook.class, new Intent().putExtra("share_txt", "fact"));
		// Opening with a null callback leaves the session with only public_profile, so the stub
		// request refuses the post for lacking publish_actions.
		Session readOnly = Session.openActiveSession(null);
		new RequestAsyncTask(new Request(readOnly, "me/feed", new Bundle(), HttpMethod.POST,
				new ShareResultCallback(facebook))).execute();
		idle();
		assertEquals("Permission to publish was not granted", ShadowToast.getTextOfLatestToast());
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void anErrorOnAnOpenSessionEndsTheShare() throws Exception {
		ShareToFacebook facebook = start(ShareToFacebook.class, new Intent().putExtra("share_txt", "fact"));
		Session readOnly = Session.openActiveSession(null);
		// The feed size is kept so the test can show that no post was added.
		int posts = Request.FEED.size();
		new FacebookSessionCallback(facebook, "fact").call(readOnly, SessionState.OPENED, new Exception("denied"));
		idle();
		assertEquals("An error occured sharing to Facebook", ShadowToast.getTextOfLatestToast());
		assertTrue(facebook.isFinishing());
		// Publish permission was never requested for this session.
		assertFalse(readOnly.getPermissions().contains("publish_actions"));
		assertEquals(posts, Request.FEED.size());
	}
}
