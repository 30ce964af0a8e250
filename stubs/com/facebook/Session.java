package com.facebook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook sign-in session (a sign-in service, not rebuilt here). Logging in
 * through UserSettingsFragment opens it with read permissions only; a publish-permission request
 * is granted at once. Each change is reported to the status callback.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	private static Session activeSession;

	private final StatusCallback callback;
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.OPENED;

	private Session(StatusCallback callback) {
		this.callback = callback;
		permissions.add("public_profile");
	}

	/** Logs in: the new session becomes the active one and reports OPENED. */
	public static Session openActiveSession(StatusCallback callback) {
		activeSession = new Session(callback);
		activeSession.report();
		return activeSession;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		permissions.addAll(request.permissions);
		state = SessionState.OPENED_TOKEN_UPDATED;
		report();
	}

	private void report() {
		if (callback != null)
			callback.call(this, state, null);
	}
}
