/*
 * Lists the "did you know" facts from a string array resource and lets a long press share one.
 * Creating the view announces the fragment through a broadcast, fills the list and registers it
 * for a context menu. onContextItemSelected reads the pressed fact by its list position. It then
 * either starts the ShareToFacebook activity, when a network connection is present, or opens a
 * system chooser with a send intent.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.NetworkUtils;
import ro.tormerel.android.autosafe.drinking.R;
import ro.tormerel.android.autosafe.drinking.ShareToFacebook;
import ro.tormerel.android.autosafe.drinking.StartActivity;

public class DidYouKnowFragment extends SherlockFragment {

	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	int pageNumber;
	private ListView listView;
	private String[] facts;

	/**
	 * Looks up the fact at the long-pressed row and logs the chosen menu title as an analytics
	 * event before branching on the item id.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		String fact = (String) listView.getAdapter().getItem(info.position);

		StartActivity.analytics.trackEvent("DidYouKnow", "Share",
				(String) item.getTitle(), 1);

		switch (item.getItemId()) {

		case R.id.context_menu_share_facebook:

			// Without a connection only a toast is shown; the item still counts as handled.
			if (NetworkUtils.isConnected(getActivity())) {
				Intent i = new Intent(App.getContext(),
						ShareToFacebook.class);
				i.putExtra("share_txt", fact);
				startActivity(i);
			} else {
				Toast.makeText(getActivity(),
						"Please connect your device to the internet.",
						Toast.LENGTH_LONG).show();
			}
			return true;
		case R.id.context_menu_share:
			// The fact goes out as the message body with a fixed tagline appended, and the chooser
			// asks the user for the receiving app each time.
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);

			intent.setType("text/html");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Did You Know ?");
			intent.putExtra(Intent.EXTRA_TEXT, fact
					+ " Shared with Autosafe Drinking for Android "
					+ "(http://short.example/app)");

			startActivity(Intent.createChooser(intent, "Share via"));

			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments the page number falls back to 1.
		pageNumber = args != null ? args.getInt("num") : 1;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, R.id.context_menu_share, 0, "Share");
		menu.add(0, R.id.context_menu_share_facebook, 0, "Share To Facebook");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The broadcast on mainBroadcastAction carries a flag saying this fragment's view is being
		// created.
		StartActivity.analytics.trackPageView("DidYouKnow");
		Intent intent = new Intent();
		intent.setAction(StartActivity.mainBroadcastAction);
		intent.putExtra("fragment.DidYouKnow", true);
		App.getContext().sendBroadcast(intent);

		View view = inflater.inflate(R.layout.fragment_didyouknow, container,
				false);

		facts = getResources().getStringArray(R.array.didyouknow);
		ArrayAdapter<String> factAdapter = new ArrayAdapter<String>(
				App.getContext(), R.layout.didyouknow_view_item, R.id.label,
				facts);

		listView = (ListView) view.findViewById(R.id.didyouknowList);
		listView.setTextFilterEnabled(true);
		listView.setAdapter(factAdapter);

		// Registration makes a long press on a row open the menu built in onCreateContextMenu, and
		// the menu info's position then indexes this adapter.
		registerForContextMenu(view.findViewById(R.id.didyouknowList));
		Toast.makeText(App.getContext(),
				getString(R.string.tap_to_share),
				Toast.LENGTH_LONG).show();

		return view;
	}
}
