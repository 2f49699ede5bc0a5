/*
 * Hosts ActDetailContactFragment for an act and session in a collapsible-header single-fragment
 * activity. The ids travel as intent extras, and onCreate titles the screen and colours the
 * toolbar.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.widgets.DcToolbar;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.bases.OneFragmentCollapsableHeaderActivity;
import com.evvirel.suitevent.ui.fragments.ActDetailContactFragment;

public class ActDetailContactActivity extends OneFragmentCollapsableHeaderActivity {

    private static final String PARAM_ACT_ID = "act-id";
    private static final String PARAM_SESSION_ID = "session-id";

    /**
     * Uses the same extra keys as ActDetailActivity, but the intent targets this class.
     */
    public static Intent newIntent(Context context, String actId, String sessionId) {
        Intent intent = new Intent(context, ActDetailContactActivity.class);
        intent.putExtra(PARAM_ACT_ID, actId);
        intent.putExtra(PARAM_SESSION_ID, sessionId);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        String actId = intent.getStringExtra(PARAM_ACT_ID);
        String sessionId = intent.getStringExtra(PARAM_SESSION_ID);
        // Extras absent from the intent reach the fragment as null ids.
        return ActDetailContactFragment.newInstance(actId, sessionId);
    }

    @Override
    public boolean hasToolbarView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleByType("PROGRAM");
        // The colours are applied to the toolbar only. They are not registered as default colours
        // here.
        DcColor colors = new DcColor(
                ContextCompat.getColor(this, R.color.black_opaque_light),
                ContextCompat.getColor(this, R.color.white),
                null
        );
        ((DcToolbar) findViewById(R.id.toolbar)).changeColor(colors);
    }

}
