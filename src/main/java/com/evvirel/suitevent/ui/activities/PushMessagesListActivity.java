/*
 * Hosts PushMessagesListFragment and records an optional message id from the launch intent in a
 * public field, with -1 meaning no id was given.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.PushMessagesListFragment;

public class PushMessagesListActivity extends OneFragmentActivity {

    /**
     * Holds -1 until onCreate finds an idMessage extra.
     */
    public int idMessage;

    public PushMessagesListActivity() {
        this.idMessage = -1;
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PushMessagesListActivity.class);
        return intent;
    }

    public static Intent newIntent(Context context, int idMessage) {
        Intent intent = new Intent(context, PushMessagesListActivity.class);
        intent.putExtra("idMessage", idMessage);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        return PushMessagesListFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is looked up by the MESSAGES type through the inherited helper.
        setTitleByType("MESSAGES");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));

        // The containsKey check leaves the field at -1 when the extra is absent. Only the
        // one-argument newIntent leaves it out.
        if (getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().containsKey("idMessage")){
            this.idMessage = getIntent().getIntExtra("idMessage", -1);
        }
    }
}
