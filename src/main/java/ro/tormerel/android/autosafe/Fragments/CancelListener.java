/*
 * Handles the Cancel button of showInputDialog with an empty callback, so the dialog closes and
 * the drink keeps its values.
 */
package ro.tormerel.android.autosafe.Fragments;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final AddDrinksFragment fragment;
	CancelListener(AddDrinksFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
