package com.evvirel.suitevent.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.InternalFileManager;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;

/**
 * Static splash art of an event: the event logo saved by EventImageDownloaderIntentService for the
 * chosen event. Until it has been downloaded once, the layout's own logo stays.
 */
public class EventSplashFragment extends BaseFragment {

    public static EventSplashFragment newInstance() {
        return new EventSplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_splash, container, false);
        ImageView imgLogo = (ImageView) view.findViewById(R.id.imgLogo);

        String eventId = new SharedPreferencesManager(getContext()).getEventId();
        if (!StringUtils.isBlank(eventId)) {
            Bitmap logo = new InternalFileManager(getContext()).retrieveEventImage(eventId);
            if (logo != null) {
                imgLogo.setImageBitmap(logo);
            }
        }
        return view;
    }
}
