/*
 * Shows a schedule whose fragment is built asynchronously rather than by getFragmentInstance.
 * onCreate starts SchedulerDataAsyncTask with the optional date from the intent and this activity
 * as listener. onFinishTask then adds the fragment to fragment_container, or finishes the activity
 * when no fragment comes back. Item clicks reported by SchedulerFragment open the act detail
 * screen, and the menu shows only the go-to-menu button.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.scheduler.fragment.SchedulerFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.tasks.SchedulerDataAsyncTask;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.utils.EventConfigUtils;

import org.joda.time.DateTime;

public class SchedulerActivity extends OneFragmentActivity implements SchedulerFragment.onScheduleItemClick, OnFinishTaskListener<Fragment> {

    private static final String PARAM_ACT_TYPE = "act-type";
    private static final String PARAM_SELECTED_DATE = "selected-date";

    /**
     * Static, so it is shared by all instances; each onCreate replaces it with a newly started
     * task.
     */
    private static SchedulerDataAsyncTask loadActDataTask;

    private static final int widthInPx = 3;

    /**
     * The date goes in as a Serializable extra and may be null; onCreate reads it back under the
     * same key.
     */
    public static Intent newIntent(Context context, ActType actType, DateTime dateTime) {
        Intent intent = new Intent(context, SchedulerActivity.class);
        intent.putExtra(SchedulerActivity.PARAM_ACT_TYPE, actType);
        intent.putExtra(SchedulerActivity.PARAM_SELECTED_DATE, dateTime);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // No fragment is supplied at creation; the content arrives later through onFinishTask.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferencesManager preferencesManager = new SharedPreferencesManager(this);
        EventConfigUtils utils = new EventConfigUtils(this, preferencesManager.getEventId());
        getSupportActionBar().setTitle(utils.getTitle("SCHEDULE"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));

        // With no intent or no date extra, the task receives null.
        DateTime dateTime = getIntent() == null ? null : (DateTime) getIntent().getSerializableExtra(PARAM_SELECTED_DATE);

        loadActDataTask = new SchedulerDataAsyncTask(getApplicationContext(), this, dateTime, this);
        loadActDataTask.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Clearing first leaves only the general_menu items, whatever the menu held before.
        menu.clear();
        inflater.inflate(R.menu.general_menu, menu);
        MenuItem btnGoToMenu = menu.findItem(R.id.btn_go_to_menu);
        btnGoToMenu.setVisible(true);

        // The colour is fetched once and cached in the inherited field, so later rebuilds reuse
        // it.
        if (defaultColors == null) {
            defaultColors = DynamicColors.getInstance().getColor();
        }
        if (defaultColors != null) {
            Integer colorInt = defaultColors.getTintColor();
            if (colorInt != null) {
                setMenuItemsColor(menu, colorInt);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemOk;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.btn_go_to_menu:
                Intent intent = new Intent(this, EventMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                itemOk = true;
                break;
            default:
                itemOk = super.onOptionsItemSelected(item);
        }
        return itemOk;
    }

    //LISTENERS
    //ASYNCTASKS
    @Override
    public void onBeforeTask() {
        //Intentionally left empty
    }

    @Override
    public void onFinishTask(Fragment result) {
        // A null result means there is nothing to show, so the activity closes and the previous
        // screen returns.
        if (result == null) {
            finish();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, result);
            // The commit is allowed to go through even when the task finishes after the activity
            // has saved its state, at the cost of the fragment not being part of that saved state.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void openAct(final String actId, final String sessionId) {
        startActivity(ActDetailActivity.newIntent(this, actId, sessionId, ""));
    }

    @Override
    public void onSheduleItemClick(String idAct, String idSession) {
        openAct(idAct, idSession);
    }
}
