/*
 * Shows the user's agenda of acts under a toolbar titled from the current event's configuration.
 * On first creation it adds a MyAgendaActsListFragment to fragment_container. Its options menu is
 * rebuilt from general_menu with a go-to-menu button tinted from the default or shared dynamic
 * colours. That button jumps back to EventMenuActivity, and every other item is left to the base
 * class. getUtils lazily caches the event configuration for title lookups by type.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.ui.bases.BaseActivity;
import com.evvirel.suitevent.ui.fragments.MyAgendaActsListFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

public class MyAgendaActsListActivity extends BaseActivity {

    /**
     * Created on the first getUtils call and reused afterwards; null until then.
     */
    private EventConfigUtils utils;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyAgendaActsListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agenda);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A separate local instance used only for this title; it is not stored in utils, so
        // getUtils still builds its own on first use.
        EventConfigUtils util = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        getSupportActionBar().setTitle(util.getTitle("MY_AGENDA"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding again would put a second copy into fragment_container.
        if (savedInstanceState == null) {
            MyAgendaActsListFragment myAgendaActsListFragment = MyAgendaActsListFragment.newInstance();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, myAgendaActsListFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public EventConfigUtils getUtils() {
        if (utils == null) {
            utils = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        }
        return utils;
    }

    @Override
    public void setTitleByType(String type) {
        // Looks the text up by its type key through the cached utils.
        setTitle(getUtils().getTitle(type));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Clearing first drops whatever the menu already holds, so rebuilding the menu does not
        // duplicate the general_menu items.
        menu.clear();
        inflater.inflate(R.menu.general_menu, menu);
        menu.findItem(R.id.btn_go_to_menu).setVisible(true);

        // Falls back to the shared DynamicColors instance when no defaults were set; tinting is
        // skipped if the colours or their tint colour are still null.
        if (defaultColors == null) {
            defaultColors = DynamicColors.getInstance().getColor();
        }
        if (defaultColors != null)
        {
            Integer colorInt = defaultColors.getTintColor();
            if(colorInt!= null)
            {
                setMenuItemsColor(menu, colorInt);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;

        switch (item.getItemId()) {

            case R.id.btn_go_to_menu:
                Intent gotToMenu = new Intent(this, EventMenuActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an EventMenuActivity already in the back
                // stack, finishing the activities above it and handing the intent to that instance
                // instead of creating a new one.
                gotToMenu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gotToMenu);
                res = true;
                break;
            default:
                // All other items, including home, get the base class's handling and result.
                res = super.onOptionsItemSelected(item);
        }

        return res;
    }
}
