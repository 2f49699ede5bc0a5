/*
 * Gives fragments typed access to a BaseActivity host and a keyboard-hiding shortcut that is
 * skipped when no such host exists.
 */
package com.evvirel.android_utils.app;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	public BaseActivity getBaseActivity() {
		BaseActivity baseActivity;
		try {
			baseActivity = (BaseActivity) getActivity();
		} catch (Throwable t) {
			t.printStackTrace();
			baseActivity = null;
		}
		return baseActivity;
	}

	public void hideSoftKeyboard() {
		if (getBaseActivity() != null) getBaseActivity().hideSoftKeyboard();
	}

}
