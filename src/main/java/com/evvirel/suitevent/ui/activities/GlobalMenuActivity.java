/*
 * Hosts the global menu as a single GlobalMenuFragment in the OneFragmentActivity base, with both
 * banner and toolbar turned off; newIntent builds a plain launch intent with no extras.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.GlobalMenuFragment;

public class GlobalMenuActivity extends OneFragmentActivity
{
    //region Constructor methods

    public static Intent newIntent(Context context)
    {
        return new Intent(context, GlobalMenuActivity.class);
    }

    //endregion

    @Override
    protected boolean isBannerVisible()
    {
        return false;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent)
    {
        // Returns a new fragment each time and does not read the intent.
        return GlobalMenuFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean hasToolbarView()
    {
        return false;
    }
}
