/*
 * Hosts the main-location screen: a collapsible-header activity whose single fragment is a
 * MainLocationFragment, with its toolbar recoloured from a fixed colour pair. changeVisibility
 * flips between normal and fullscreen presentation. It toggles the action bar, swaps the root
 * background according to whether the non-video layout is visible, and, when leaving fullscreen,
 * clears window flags and restores the system UI.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.widgets.DcToolbar;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.bases.OneFragmentCollapsableHeaderActivity;
import com.evvirel.suitevent.ui.fragments.MainLocationFragment;

public class MainLocationActivity extends OneFragmentCollapsableHeaderActivity {

    /**
     * Builds an explicit intent with no extras, since the fragment takes no arguments.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainLocationActivity.class);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        return MainLocationFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because this class never calls setContentView, so the toolbar
        // looked up below must already be in place.
        setTitleByType("MAIN_LOCATION");
        // One DcColor (black opaque light, white) both recolours the toolbar and is stored through
        // setDefaultColors, keeping the two on the same pair.
        DcColor colors = new DcColor(ContextCompat.getColor(this, R.color.black_opaque_light),
                ContextCompat.getColor(this, R.color.white), null);
        ((DcToolbar) findViewById(R.id.toolbar)).changeColor(colors);
        setDefaultColors(colors);
    }

    /**
     * Toggles the action bar whatever the argument is: a showing bar is hidden and a hidden bar is
     * shown. The fullscreen argument only decides whether window flags are cleared at the end;
     * with true they are left as they are.
     */
    public void changeVisibility(boolean fullscreen) {
        // Logica para el Full Screen  INICIO ........................................>>
        if(getSupportActionBar() != null)
        {
            if(getSupportActionBar().isShowing())
            {
                getSupportActionBar().hide();
            }
            else
            {
                getSupportActionBar().show();
            }
        }

        CoordinatorLayout layoutBg = (CoordinatorLayout)findViewById(R.id.layoutBG);
        // White while the non-video layout is visible, black otherwise.
        if(getNonVideoLayout().getVisibility()== View.VISIBLE) {
            layoutBg.setBackgroundResource(R.color.white);
        }else{
            layoutBg.setBackgroundResource(R.color.black);
        }

        if (!fullscreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Each &= ~FLAG clears just that bit and keeps every other window flag already set.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                //noinspection all
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        // <<........................................................................... FIN
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
