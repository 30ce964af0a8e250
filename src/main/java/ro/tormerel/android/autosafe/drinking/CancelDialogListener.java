/*
 * Handles a dialog button for a DrinkSelectionListener; a click does nothing beyond the dialog's
 * own default dismissal.
 */
package ro.tormerel.android.autosafe.drinking;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final DrinkSelectionListener parent;

	CancelDialogListener(DrinkSelectionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
