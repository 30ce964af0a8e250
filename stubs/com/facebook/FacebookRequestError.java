package com.facebook;

/**
 * Stand-in for a refused Facebook request (a sign-in service, not rebuilt here).
 */
public class FacebookRequestError {
	private final String errorMessage;

	FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
