/*
 * Posts a text, passed in the share_txt extra, to the user's Facebook feed. The login fragment
 * reports session changes through a callback. When the session is already open at start, posting
 * begins directly. Posting first checks for the publish_actions permission: if it is missing, it
 * is requested and pendingPublish is set, and the token update that follows triggers the post.
 * requestInFlight marks that a post has been sent, so later opened-state events do not post again.
 */
package ro.tormerel.android.autosafe.drinking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;
import com.facebook.SessionState;
import com.facebook.widget.UserSettingsFragment;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ro.tormerel.android.autosafe.classes.App;

public class ShareToFacebook extends FragmentActivity {

	/**
	 * The only permission needed to post; it is checked against the session's granted permissions
	 * before each post.
	 */
	private static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");
	Intent shareIntent;
	Boolean requestInFlight = false;
	/**
	 * Set while the permission request is open, and cleared before the resulting post so that a
	 * second token update does not post twice.
	 */
	private boolean pendingPublish = false;
	private UserSettingsFragment loginFragment;

	/**
	 * Decides whether a session state change should start a post. An opened session posts once:
	 * either right after a pending permission grant shows up as a token update or, otherwise, if
	 * no post has been sent yet. A closed session does nothing.
	 */
	final void onSessionStateChange(Session session, SessionState state, Exception exception, String textToShare) {
		// After an error nothing more is asked or posted, even if the session is still open.
		if (exception != null) {
			if (App.debugMode)
				Log.d(App.logTag, String.format("Exception: %s", exception.getMessage()));
			Toast.makeText(App.getContext(), "An error occured sharing to Facebook", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		if (state.isOpened()) {
			// User is logged in
			if (pendingPublish && state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
				pendingPublish = false;
				publishToFacebook(textToShare);
			} else if (!requestInFlight) {
				publishToFacebook(textToShare);
			}
		} else if (state.isClosed()) {
			// User is not connected
		}
	}

	@SuppressWarnings("deprecation")
	private void publishToFacebook(String textToShare) {
		// Let's try publishing to Facebook
		Session session = Session.getActiveSession();

		if (session != null) {

			// Check for publish permissions
			List<String> permissions = session.getPermissions();
			if (!hasAllPermissions(PUBLISH_PERMISSIONS, permissions)) {
				// Now the user will need to validate the new access rights.
				pendingPublish = true;
				// The post stops here and resumes only when the session later reports a token
				// update while pendingPublish is set.
				session.requestNewPublishPermissions(new NewPermissionsRequest(this, PUBLISH_PERMISSIONS));
				return;
			}

			Bundle postParams = new Bundle();
			postParams.putString("name", "Drinking Did you know");
			postParams.putString("caption", "Autosafe drinking for Android");
			postParams.putString("description", textToShare);
			postParams.putString("link", "https://play.google.com/store/apps/details?id=ro.tormerel.android.autosafe.drinking");
			postParams.putString("picture", "http://media.example/android/drinking/icon128.png");

			Request.Callback callback = new ShareResultCallback(this);
			// Set before the request runs, so state changes that arrive meanwhile do not start a
			// second post.
			requestInFlight = true;
			Request request = new Request(session, "me/feed", postParams, HttpMethod.POST, callback);

			// The request runs as a background task; ShareResultCallback receives its response.
			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();
		}
	}

	private boolean hasAllPermissions(Collection<String> requestedPermissions,
			Collection<String> currentPermissions) {
		// Every requested permission must be present; an empty request list yields true.
		for (String permission : requestedPermissions)
			if (currentPermissions.contains(permission) == false)
				return false;

		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login and permission results must reach the fragment so the session can update, a
		// cancelled one with null data too.
		loginFragment.onActivityResult(requestCode, resultCode, data);
		if (data == null && App.debugMode)
			Log.d(App.logTag, "ShareToFacebook -> onActivityResult <Intent data> is null, requestCode:"
					+ requestCode + " resultCode:" + resultCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_to_facebook);

		shareIntent = getIntent();

		// If the launcher gave no share_txt, this is null, and null is what goes into the post
		// description.
		final String textToShare = shareIntent.getStringExtra("share_txt");

		// Get the Facebook Fragment and register callback for session status changes
		loginFragment = (UserSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.login_fragment);
		loginFragment.setSessionStatusCallback(new FacebookSessionCallback(this, textToShare));

		// Check for an open session
		Session session = Session.getActiveSession();
		// An already open session posts at once; otherwise posting waits for a session change
		// reported through the login fragment's callback.
		if (session != null && session.isOpened()) {
			publishToFacebook(textToShare);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		Session session = Session.getActiveSession();
		if (session != null && !session.isOpened()) {
			session.isClosed();
		}

	}

}
