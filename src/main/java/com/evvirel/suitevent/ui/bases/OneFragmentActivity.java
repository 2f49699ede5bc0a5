/*
 * Base activity that hosts one fragment, which the subclass supplies through getFragmentInstance.
 * onCreate picks a layout with or without a toolbar and installs the toolbar as the action bar
 * when one is present. It adds the fragment on first creation only, caches the video and non-video
 * containers and sets a custom up arrow. onCreateOptionsMenu inflates the shared menu, shows the
 * agenda action only when the MY_AGENDA feature is active, and tints the items with the dynamic
 * colour scheme.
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

/***
 * Actividad base que funciona con un unico fragmento.
 */
public abstract class OneFragmentActivity extends BaseActivity {
    /**
     * Set only on first creation. After the activity is restored from saved state this field stays
     * null, because the fragment manager re-adds the saved fragment without going through it.
     */
    private BaseFragment _fragment;
    private ViewGroup videoLayout;
    private View nonVideoLayout;
    private MenuItem btnGoToAgenda;
    private MenuItem btnGoToMenu;

    /***
     * Obtiene la instancia del fragmento
     * @return
     */
    public BaseFragment getFragment() {
        return _fragment;
    }

    /***
     * Establece si la actividad tiene un toolbar
     * @return
     */
    public boolean hasToolbarView() {
        // A subclass that returns false here gets the layout without a toolbar.
        return true;
    }

    /***
     * Obtiene el layout donde debe ponerse el video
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
     * Obtiene el fragmento
     * @param args
     * @return
     */
    public abstract BaseFragment getFragmentInstance(Intent args);

    /***
     * Se inicializa la vista
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbarView()) {
            setContentView(R.layout.activity_one_fragment);
        } else {
            setContentView(R.layout.activity_one_fragment_no_toolbar);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The chosen layout may not contain the toolbar id, so the action bar is set only when the
        // toolbar is found.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        setBannerVisible(isBannerVisible());
        // Skipped on recreation, so the fragment that the framework restores is not added a second
        // time.
        if (savedInstanceState == null) {
            _fragment = getFragmentInstance(getIntent());
            // A null fragment leaves the container empty instead of failing the transaction.
            if (_fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, _fragment);
                fragmentTransaction.commit();
            }
        }
        videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        nonVideoLayout = findViewById(R.id.nonVideoLayout);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
        }
    }



    /***
     * Infla el menu de opciones
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.general_menu, menu);
        btnGoToAgenda = menu.findItem(R.id.btn_go_to_agenda);
        btnGoToMenu = menu.findItem(R.id.btn_go_to_menu);
        btnGoToMenu.setVisible(true);
        if(getUtils().getIsActive("MY_AGENDA")){
            btnGoToAgenda.setVisible(true);
        }
        // The colour scheme is fetched once and cached in the inherited field. Items are tinted
        // only when both the scheme and its tint colour exist.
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

}
