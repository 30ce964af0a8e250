package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Facebook graph request (a sign-in service, not rebuilt here). A POST to
 * "me/feed" is kept in FEED, in memory, when the session is open and holds publish_actions;
 * otherwise it is refused with an error.
 */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	/** The posts made so far, newest last. */
	public static final List<Bundle> FEED = new ArrayList<Bundle>();

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	Response run() {
		if (session == null || !session.isOpened())
			return new Response(new FacebookRequestError("Not logged in to Facebook"));
		if (!session.getPermissions().contains("publish_actions"))
			return new Response(new FacebookRequestError("Permission to publish was not granted"));
		if (!graphPath.equals("me/feed"))
			return new Response(new FacebookRequestError("Unknown path " + graphPath));
		FEED.add(parameters);
		return new Response(null);
	}
}
