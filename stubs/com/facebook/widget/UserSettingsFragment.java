package com.facebook.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.Session;

/**
 * Stand-in for the Facebook log-in fragment (a sign-in service, not rebuilt here): a "Log in"
 * button that opens the active session and reports it to the status callback.
 */
public class UserSettingsFragment extends Fragment implements View.OnClickListener {
	private Session.StatusCallback callback;

	public void setSessionStatusCallback(Session.StatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Button login = new Button(getActivity());
		login.setText("Log in");
		login.setOnClickListener(this);
		return login;
	}

	@Override
	public void onClick(View v) {
		Session.openActiveSession(callback);
	}
}
