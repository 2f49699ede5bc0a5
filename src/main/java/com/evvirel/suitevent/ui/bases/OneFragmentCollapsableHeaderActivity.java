/*
 * Base activity with a collapsible header layout that hosts one fragment from getFragmentInstance.
 * onCreate sets up the toolbar, adds the fragment on first creation, caches the video containers
 * and sets a custom up arrow. The activity keeps its own EventConfigUtils, built lazily from the
 * stored event id, which sets the screen title and decides whether the agenda action shows. The
 * options menu is tinted from the dynamic colour scheme, and its two navigation actions open the
 * event menu or the agenda.
 */
package com.evvirel.suitevent.ui.bases;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.ui.activities.EventMenuActivity;
import com.evvirel.suitevent.ui.activities.MyAgendaActsListActivity;
import com.evvirel.suitevent.utils.EventConfigUtils;

/***
 * Actividad con cabecera colapsable que carga un unico fragmento.
 */
public abstract class OneFragmentCollapsableHeaderActivity extends BaseActivity {
    /**
     * Assigned only on first creation. It stays null after the activity is restored from saved
     * state, because the framework restores the fragment itself.
     */
    private BaseFragment _fragment;

    /***
     * Obtiene el fragmento
     * @return
     */
    public BaseFragment getFragment() {
        return _fragment;
    }

    /***
     * Establece que la actividad tiene un toolbar
     * @return
     */
    public boolean hasToolbarView() {
        return true;
    }

    private ViewGroup videoLayout;
    private View nonVideoLayout;
    private MenuItem btnGoToAgenda;
    private MenuItem btnGoToMenu;
    private EventConfigUtils utils;

    /***
     * Obtiene el layout donde pondremos el video
     * @return
     */
    public ViewGroup getVideoLayout() {
        return videoLayout;
    }

    /***
     * Obtiene el layout para no video
     * @return
     */
    public View getNonVideoLayout() {
        return nonVideoLayout;
    }

    /***
     * Obtiene una instancia del fragmento de la actividad
     * @param args
     * @return
     */
    public abstract BaseFragment getFragmentInstance(Intent args);

    /***
     * Inicializa la vista
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_fragment_collapsable_header);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        setBannerVisible(isBannerVisible());

        // The fragment is not null-checked here, so getFragmentInstance must return a fragment
        // whenever there is no saved state.
        if (savedInstanceState == null) {
            _fragment = getFragmentInstance(getIntent());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, _fragment);
            fragmentTransaction.commit();
        }

        videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        nonVideoLayout = findViewById(R.id.nonVideoLayout);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
        }
    }
    @Override
    public EventConfigUtils getUtils() {
        // Built on the first call and reused afterwards, so the event id is read from preferences
        // only once per activity instance.
        if (utils == null) {
            utils = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        }
        return utils;
    }

    @Override
    public void setTitleByType(String type) {
        // Resolves the title through the cached config, so it reflects the event id captured when
        // getUtils first ran.
        setTitle(getUtils().getTitle(type));
    }
    /***
     * Inicializa el menu de opciones.
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.general_menu, menu);
        btnGoToAgenda = menu.findItem(R.id.btn_go_to_agenda);
        btnGoToMenu = menu.findItem(R.id.btn_go_to_menu);
        // The menu action is always made visible; the agenda action is made visible only when
        // MY_AGENDA is active for the event.
        btnGoToMenu.setVisible(true);
        if(getUtils().getIsActive("MY_AGENDA")){
            btnGoToAgenda.setVisible(true);
        }
        // The scheme is cached in the inherited field after the first fetch. Tinting needs both
        // the scheme and a tint colour.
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

    /***
     * Configura las acciones del menu de opciones.
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btn_go_to_menu: {
                Intent destIntent = new Intent(this, EventMenuActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing event menu activity in the task is
                // brought forward and the activities above it are closed. It receives the intent
                // in onNewIntent instead of being recreated.
                destIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(destIntent);
                return true;
            }
            case R.id.btn_go_to_agenda: {
                startActivity(MyAgendaActsListActivity.newIntent(this));
                return true;
            }
        }
        // Any other item is passed to the base activity.
        return super.onOptionsItemSelected(item);
    }
}
