package com.evvirel.suitevent.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;

/**
 * Static splash art of the app: the app colour as background and the app logo, both as stored by
 * the last global update. Without them the layout's own background and logo stay.
 */
public class GlobalSplashFragment extends BaseFragment {

    public static GlobalSplashFragment newInstance() {
        return new GlobalSplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_splash, container, false);
        RelativeLayout layoutBG = (RelativeLayout) view.findViewById(R.id.layoutBG);
        ImageView imgLogo = (ImageView) view.findViewById(R.id.imgLogo);

        SharedPreferencesManager prefManager = new SharedPreferencesManager(getContext());
        String appColor = prefManager.getAppColor();
        if (!TextUtils.isEmpty(appColor)) {
            // An unparsable app color is logged and skipped, leaving the layout's background.
            try {
                layoutBG.setBackgroundColor(DcColor.parseColor(appColor));
            } catch (Exception e) {
                Log.e("GLOBALSPLASH", "Cannot parse color " + appColor);
            }
        }
        String appLogo = prefManager.getAppLogo();
        if (!TextUtils.isEmpty(appLogo)) {
            ImageLoader.defaultLoad(imgLogo, appLogo);
        }
        return view;
    }
}
