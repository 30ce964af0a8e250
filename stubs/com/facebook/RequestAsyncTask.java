package com.facebook;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for running a Facebook request (a sign-in service, not rebuilt here): the request runs
 * and its callback is answered on the main thread.
 */
public class RequestAsyncTask {
	private final Request request;

	public RequestAsyncTask(Request request) {
		this.request = request;
	}

	public void execute() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				request.callback.onCompleted(request.run());
			}
		});
	}
}
