/*
 * Opens a participant's contact details: a collapsible-header activity that passes the participant
 * id from its intent to a ParticipantDetailContactFragment and uses the speakers title.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.ui.bases.OneFragmentCollapsableHeaderActivity;
import com.evvirel.suitevent.ui.fragments.ParticipantDetailContactFragment;

public class ParticipantDetailContactActivity extends OneFragmentCollapsableHeaderActivity {

    /**
     * Same key string as in the participant detail screen, but each class reads only the intents
     * it built.
     */
    private static final String PARAM_PARTICIPANT_ID = "participant-id";

    public static Intent newIntent(Context context, String participantId) {
        Intent intent = new Intent(context, ParticipantDetailContactActivity.class);
        intent.putExtra(PARAM_PARTICIPANT_ID, participantId);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // Null if the extra is missing; it is passed through as it is.
        String participantId = intent.getStringExtra(PARAM_PARTICIPANT_ID);
        return ParticipantDetailContactFragment.newInstance(participantId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleByType("SPEAKERS");
    }
}
