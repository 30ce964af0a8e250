/*
 * Shows the drink log stored in App.drinkDatabase as a list, with a text in its place when the log
 * is empty. onCreateView binds the views and then calls refreshList. refreshList opens the shared
 * database on first use, reloads the log and installs a fresh DrinkHistoryAdapter. A long press
 * offers Remove, which drops the entry from the in-memory list, rebuilds the adapter and deletes
 * the row by its id.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import ro.tormerel.android.autosafe.adapters.DrinkHistoryAdapter;
import ro.tormerel.android.autosafe.classes.App;
import ro.tormerel.android.autosafe.classes.DrinkDatabase;
import ro.tormerel.android.autosafe.classes.DrinkEntry;
import ro.tormerel.android.autosafe.drinking.R;
import ro.tormerel.android.autosafe.drinking.StartActivity;

/**
 * Lists the logged drinks; a context menu removes an entry.
 */
public class HistoryFragment extends SherlockFragment {

	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	int pageNumber;
	private ListView listView;
	private TextView emptyText;
	/**
	 * Holds the log as last loaded by refreshList; the adapter and removals both work on this
	 * list.
	 */
	private ArrayList<DrinkEntry> drinks;

	/**
	 * Shows the empty text when the list has no entries and hides it otherwise, returning true
	 * only for an empty list; a null emptyText is skipped.
	 */
	private boolean updateEmptyView() {
		boolean value = false;
		if (this.drinks.size() == 0) {
			if (emptyText != null) {
				emptyText.setVisibility(View.VISIBLE);
			}
			value = true;
		} else {
			if (emptyText != null) {
				emptyText.setVisibility(View.GONE);
			}
			value = false;
		}
		return value;
	}

	/**
	 * When ctx or listView is null, only the database gets opened and the list is left as it is.
	 */
	public void refreshList(Context ctx) {
		if (App.drinkDatabase == null) {
			App.drinkDatabase = new DrinkDatabase(App.getContext());
			App.drinkDatabase.open();
		}
		if (ctx == null || listView == null) {
			Log.d(App.logTag, "refreshList -> "
					+ "context is null or listview is null");
		} else {
			this.drinks = App.drinkDatabase.getLog();
			DrinkHistoryAdapter adapter = new DrinkHistoryAdapter(ctx,
					this.drinks);
			listView.setAdapter(adapter);
			updateEmptyView();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		switch (item.getItemId()) {

		case R.id.context_menu_remove:
			DrinkEntry itemToRemove = (DrinkEntry) listView.getAdapter()
					.getItem(info.position);
			if (App.debugMode) {
				Log.d("ContextMenu", "Item 1a was chosen "
						+ itemToRemove.name);
			}
			// remove(Object) drops the first entry equal to the pressed one, and the adapter is
			// rebuilt from the shortened list.
			this.drinks.remove(itemToRemove);
			updateEmptyView();
			listView.setAdapter(new DrinkHistoryAdapter(getActivity(),
					this.drinks));
			if (App.drinkDatabase == null) {
				App.drinkDatabase = new DrinkDatabase(getActivity());
				App.drinkDatabase.open();
			}
			// The database row is deleted after the list update, keyed by the entry's id.
			App.drinkDatabase.deleteLog(itemToRemove.getId());
			return true;

		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		pageNumber = args != null ? args.getInt("num") : 1;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, R.id.context_menu_remove, 0, "Remove");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		StartActivity.analytics.trackPageView("History");
		Intent intent = new Intent();
		intent.setAction(StartActivity.mainBroadcastAction);
		intent.putExtra("fragment.History", true);
		App.getContext().sendBroadcast(intent);

		View rootView = inflater.inflate(R.layout.fragment_history, container,
				false);
		listView = (ListView) rootView.findViewById(R.id.listView1);
		emptyText = (TextView) rootView.findViewById(R.id.no_drinks_text);
		// listView must be bound before this call, or refreshList logs and skips loading.
		refreshList(App.getContext());
		registerForContextMenu(rootView.findViewById(R.id.listView1));
		return rootView;
	}

}
