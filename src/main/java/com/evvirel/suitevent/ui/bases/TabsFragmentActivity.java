/*
 * Base activity that shows pages from a pager adapter, supplied by the subclass, under a tab
 * strip. onCreate sets the toolbar as the action bar and attaches the adapter from
 * getFragmentAdapterInstance when it is not null. It links the tab layout to the pager so the tabs
 * follow the pages. It hides the soft keyboard whenever another page is selected.
 */
package com.evvirel.suitevent.ui.bases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evvirel.suitevent.R;

/***
 * Actividad base con submenu.
 * Para las actividades con diferentes submenu.
 */
public abstract class TabsFragmentActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager _viewPager;
    /**
     * Null when the subclass returns no adapter; in that case the pager is left without one.
     */
    private PagerAdapter _fragmentAdapter;

    /***
     * Obtiene el adaptador para el fragmento
     * @return
     */
    public PagerAdapter getFragmentAdapter() {
        return _fragmentAdapter;
    }

    /***
     * Obtiene el viewPager con los fragmentos
     * @return
     */
    public ViewPager getViewPager() {
        return _viewPager;
    }

    /***
     * Obtenemos el adaptador para el fragmento
     * @param args
     * @return
     */
    public abstract PagerAdapter getFragmentAdapterInstance(Intent args);


    /***
     * Creamos la vista
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_fragment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setBannerVisible(isBannerVisible());
        _viewPager = (ViewPager) findViewById(R.id.view_pager);

        _fragmentAdapter = getFragmentAdapterInstance(getIntent());
        if (_fragmentAdapter != null) {
            _viewPager.setAdapter(_fragmentAdapter);
        }
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Links tabs and pages both ways: selecting a tab changes the page, and swiping updates
        // the selected tab.
        tabLayout.setupWithViewPager(_viewPager);

        // setOnPageChangeListener holds a single listener, so a later call to it would replace
        // this keyboard handler.
        getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                /**
                 * Oculta el teclado al cambiar de tab.
                 */
                View viewCurrent = getViewPager();
                // The pager's window token identifies the whole window, so the keyboard is hidden
                // whichever page held the focus.
                if (viewCurrent != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(viewCurrent.getWindowToken(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /***
     * Obtenemos el TabLayoutde la actividad
     * @return
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }


}
