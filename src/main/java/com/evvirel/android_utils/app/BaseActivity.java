/*
 * Gives activities a way to dismiss the soft keyboard and makes the action bar home button act as
 * a back press.
 */
package com.evvirel.android_utils.app;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

public class BaseActivity extends AppCompatActivity {
	public void hideSoftKeyboard() {
		// With nothing focused there is no window token to pass, so the keyboard call is skipped.
		if (getCurrentFocus() != null) {
			final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
