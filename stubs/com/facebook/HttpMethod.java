package com.facebook;

/**
 * Stand-in for the Facebook request methods (a sign-in service, not rebuilt here).
 */
public enum HttpMethod {
	POST
}
