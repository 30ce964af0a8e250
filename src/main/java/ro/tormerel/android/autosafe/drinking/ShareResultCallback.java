/*
 * Handles the result of the Facebook share request. A toast shows either the request error's
 * message or a success note, and in both cases the ShareToFacebook activity is finished.
 */
package ro.tormerel.android.autosafe.drinking;

import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

class ShareResultCallback implements Request.Callback {
	final ShareToFacebook facebook;

	ShareResultCallback(ShareToFacebook facebook) {
		this.facebook = facebook;
	}

	@Override
	public void onCompleted(Response response) {
		FacebookRequestError error = response.getError();
		if (error != null) {
			Toast.makeText(facebook.getApplicationContext(), error.getErrorMessage(),
				Toast.LENGTH_SHORT).show();
			facebook.finish();
		}
		else {
			Toast.makeText(facebook.getApplicationContext(), "Quote shared to Facebook",
				Toast.LENGTH_LONG).show();
			facebook.finish();
		}
	}
}
