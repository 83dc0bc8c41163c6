/*
 * Shows the Terms of Use title and text from string resources in a plain dialog.
 */
package m3rd.supremeventures;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The Terms of Use dialog.
 */
public class SupremeEULA {

	private final Activity mActivity;

	public SupremeEULA(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Shows the terms. Its one caller, Help's Terms of Use, forces them to show every time.
	 */
	public void show(boolean force) {
		// The OK button has no listener, so pressing it only dismisses the dialog.
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.eula_title)
				.setMessage(R.string.eula_text)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
