/*
 * Common base for the app's activities. It adds banner visibility control, a Google Play Services
 * check, menu icon tinting, lazily built event configuration, and toolbar shortcuts to the agenda
 * and the event menu. It also subscribes to EventBus and shows each PushReceivedEvent as a
 * snackbar. Registration happens in onResume and is removed in onStop, so a push posted before the
 * first onResume or after onStop is not shown by this activity.
 */
package com.evvirel.suitevent.ui.bases;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.Utils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.events.PushReceivedEvent;
import com.evvirel.suitevent.ui.activities.EventMenuActivity;
import com.evvirel.suitevent.ui.activities.MyAgendaActsListActivity;
import com.evvirel.suitevent.ui.activities.PushMessagesListActivity;
import com.evvirel.suitevent.ui.widgets.AdView;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends com.evvirel.android_utils.app.BaseActivity {

    /**
     * Request code for the Play Services error dialog; the dialog's result comes back to
     * onActivityResult under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Set through setDefaultColors; nothing in this class reads it.
     */
    public DcColor defaultColors;
    /**
     * False here; subclasses may override it to report a visible banner.
     */
    protected boolean isBannerVisible() {
        return false;
    }

    /**
     * Does nothing when the current layout has no view with id banner. GONE rather than INVISIBLE,
     * so a hidden banner takes no layout space.
     */
    protected void setBannerVisible(boolean visible) {
        AdView banner = (AdView) findViewById(R.id.banner);
        if (banner != null) {
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            banner.setVisibility(visibility);
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Returns false whenever services are unavailable. A resolvable error leaves the activity
        // running behind the dialog, while any other error also finishes the activity, so callers
        // should stop their setup on false.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Hidden items are skipped and keep their icons; only visible items get the tint.
     */
    public void setMenuItemsColor(Menu menu, int color){
        for(int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible())
                continue;
            Utils.setTint(item.getIcon(), color);
        }
    }

    public void setDefaultColors(DcColor dcColor){
        defaultColors = dcColor;
    }


    /**
     * Built on the first getUtils call and then cached, so the event id is read from preferences
     * once per activity instance and a later change to the stored id is not picked up.
     */
    private EventConfigUtils utils;
    public EventConfigUtils getUtils(){
        if (utils==null)
            utils = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        return utils;
    }

    public void setTitleByType(String type){
        setTitle(getUtils().getTitle(type));
    }

    /**
     * Both shortcuts start their target and then finish this activity so it leaves the back stack.
     * CLEAR_TOP with SINGLE_TOP brings an existing EventMenuActivity in the task forward and
     * clears the activities above it instead of stacking a new copy. Handled items return true;
     * all others defer to the parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.btn_go_to_agenda: {
                startActivity(MyAgendaActsListActivity.newIntent(this));
                finish();
                break;
            }
            case R.id.btn_go_to_menu: {
                Intent intent = new Intent(this, EventMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume can run many times per instance, and EventBus throws when a subscriber
        // registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop; the guard covers a stop without a preceding resume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * With no threadMode given, EventBus uses POSTING, so this runs on whichever thread posted the
     * event.
     */
    @Subscribe
    public void onEvent(final PushReceivedEvent event) {
        // setDuration(6000) overrides LENGTH_LONG, so the snackbar stays for 6000 ms. The action
        // parses the push message id as a decimal int, and a non-numeric id throws
        // NumberFormatException on tap.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(),
                event.getPushMessage().getTitle(), Snackbar.LENGTH_LONG)
                .setActionTextColor(ContextCompat.getColor(this, R.color.toolbar_text))
                .setDuration(6000)
                .setAction(getString(R.string.btn_go), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(PushMessagesListActivity.newIntent(getApplicationContext(),
                                Integer.parseInt(event.getPushMessage().getPushMessageId())));
                    }
                });
        // The message text is recoloured through the design library's snackbar_text view, so it
        // matches the action's toolbar_text colour.
        TextView textView = (TextView) ButterKnife.findById(snackbar.getView(), R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.toolbar_text));
        snackbar.show();
    }
}
