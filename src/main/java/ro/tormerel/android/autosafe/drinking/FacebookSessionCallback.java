package ro.tormerel.android.autosafe.drinking;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

import ro.tormerel.android.autosafe.classes.App;

/**
 * Carries one quote through Facebook session changes so it can be shared once the session is
 * usable.
 */
class FacebookSessionCallback implements Session.StatusCallback {
	final ShareToFacebook facebook;

	private final String quote;

	// Requires the content of the quote being shared
	FacebookSessionCallback(ShareToFacebook facebook, String quote) {
		this.facebook = facebook;
		this.quote = quote;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// Called every time there is a change in the session
		if (App.debugMode) {
			Log.d(App.logTag, String.format("New session state: %s", state.toString()));
		}

		// Every state change, failures included, is forwarded with the same quote.
		facebook.onSessionStateChange(session, state, exception, quote);
	}
}
