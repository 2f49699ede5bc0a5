package com.evvirel.suitevent;

import com.evvirel.suitevent.domain.Advertisement;

import java.util.List;

/**
 * Advertisement settings of the current event, shared by the banners. init is called from
 * AdOptionsAsyncTask on a worker thread and the getters from the UI thread, so every access is
 * synchronized. Until init runs, the options are not loaded, not visible and have no ads.
 */
public class AdOptions {

    private static volatile AdOptions INSTANCE;

    private boolean _loaded;
    private boolean _visible;
    private List<Advertisement> _advertisements;

    private AdOptions() {
        _loaded = false;
        _visible = false;
        _advertisements = null;
    }

    public static AdOptions getInstance() {
        if (INSTANCE == null) {
            synchronized (AdOptions.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdOptions();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Replaces the three values together.
     */
    public synchronized void init(boolean loaded, boolean visible, List<Advertisement> advertisements) {
        _loaded = loaded;
        _visible = visible;
        _advertisements = advertisements;
    }

    public synchronized boolean isLoaded() {
        return _loaded;
    }

    public synchronized boolean isVisible() {
        return _visible;
    }

    public synchronized List<Advertisement> getAdvertisements() {
        return _advertisements;
    }
}
