package com.facebook;

/**
 * Stand-in for the Facebook session states (a sign-in service, not rebuilt here).
 */
public enum SessionState {
	OPENED, OPENED_TOKEN_UPDATED, CLOSED;

	public boolean isOpened() {
		return this != CLOSED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
