/*
 * Shows ActsListFragment for a single act type or for a list of act types, chosen by which intent
 * extra is present. onCreate titles the action bar from the event configuration of the stored
 * event id and enables up navigation with a custom indicator.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.ActsListFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

import java.util.ArrayList;

public class ActsListActivity extends OneFragmentActivity {

    private static final String PARAM_ACT_TYPE = "act-type";
    private static final String PARAM_ACT_TYPES_LIST = "act-type-list";

    /**
     * Both factories target this activity, and each sets exactly one of the two extras.
     * getFragmentInstance tells them apart by which one is present.
     */
    public static Intent newIntent(Context context, ActType actType) {
        Intent intent = new Intent(context, ActsListActivity.class);
        intent.putExtra(PARAM_ACT_TYPE, actType);
        return intent;
    }

    public static Intent newIntent(Context context, ArrayList<ActType> actTypes) {
        Intent intent = new Intent(context, ActsListActivity.class);
        intent.putExtra(PARAM_ACT_TYPES_LIST, actTypes);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        ActsListFragment fragment;
        // An intent with neither extra takes the list branch, and the list read there is then
        // null.
        if (isMultipleActTypeList(intent)) {
            ArrayList<ActType> actTypes = intent.getParcelableArrayListExtra(PARAM_ACT_TYPES_LIST);
            fragment = ActsListFragment.newInstance(actTypes);
        } else {
            ActType actType = intent.getParcelableExtra(PARAM_ACT_TYPE);
            fragment = ActsListFragment.newInstance(actType);

        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventConfigUtils util = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        // The title comes from EventConfigUtils under the key OTHER_ACTIVITIES, for the event id
        // stored in shared preferences. It assumes the activity has a support action bar.
        getSupportActionBar().setTitle(util.getTitle("OTHER_ACTIVITIES"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
    }

    /**
     * True whenever the single-type extra is missing, not only when the list extra is present.
     */
    private boolean isMultipleActTypeList(Intent intent) {
        return intent.getParcelableExtra(PARAM_ACT_TYPE) == null;
    }
}
