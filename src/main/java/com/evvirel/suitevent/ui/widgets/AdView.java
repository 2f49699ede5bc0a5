/*
 * Image view that cycles through the advertisements held by the AdOptions singleton, starting at a
 * random one. init reads whether ads are loaded and visible, picks the starting index and decides
 * whether the view stays shown. Window focus drives the cycle: gaining focus loads the current
 * image and, when there are at least two ads, starts an IntervalAsyncTask whose completion
 * advances the index and loads again. Losing focus cancels the task, and a real visibility change
 * re-runs the whole setup. A click opens the current ad's link when some app can handle it.
 */
package com.evvirel.suitevent.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import com.evvirel.android_utils.LoopSuccessionInteger;
import com.evvirel.suitevent.AdOptions;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.domain.Advertisement;
import com.evvirel.suitevent.tasks.IntervalAsyncTask;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdView extends AppCompatImageView implements OnFinishTaskListener<Object>, View.OnClickListener {

    private IntervalAsyncTask _intervalAsyncTask;
    private List<Advertisement> _advertisements;
    /**
     * This is the index into _advertisements; it is null whenever there are no ads.
     */
    private LoopSuccessionInteger _currentPos;
    /**
     * This is set only after the constructor's init, so the setVisibility calls made during
     * construction do not trigger reload.
     */
    private AtomicBoolean _viewInitialized = new AtomicBoolean(false);
    /**
     * This holds the last value passed to setVisibility, and is compared against the new value to
     * detect a real change.
     */
    private AtomicInteger _currentVisibility = new AtomicInteger(getVisibility());
    /**
     * This copies AdOptions.isLoaded() from the last init. While it is false, every focus change
     * reloads.
     */
    private boolean _advertisementsLoaded;
    /**
     * This is true only when init left the view visible with at least one ad.
     */
    private boolean _imagesCanBeLoaded;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        init();
        _viewInitialized.set(true);
    }

    public void reload() {
        // The running task is cancelled before the options are re-read, so it cannot go on
        // advancing a stale index.
        stopTask();
        init();
    }

    private void init() {
        _advertisementsLoaded = AdOptions.getInstance().isLoaded();
        boolean visible = AdOptions.getInstance().isVisible();
        _imagesCanBeLoaded = false;
        _advertisements = null;
        _currentPos = null;

        if (_advertisementsLoaded) {
            _advertisements = AdOptions.getInstance().getAdvertisements();
            _currentPos = null;
            if (_advertisements != null && _advertisements.size() > 0) {
                // The bounds match the list's indexes; with 3 ads they are 0..2, and the start is
                // picked at random from 0, 1 or 2.
                _currentPos = new LoopSuccessionInteger(0, _advertisements.size() - 1);
                _currentPos.set(new Random().nextInt(_advertisements.size()));
            }
        }

        // The view stays visible only if it was already VISIBLE. Calling setVisibility here can
        // re-enter reload when the value changes, but the nested init then sets the same value, so
        // the recursion stops after one level.
        if (_advertisementsLoaded && visible && _currentPos != null && getVisibility() == VISIBLE) {
            setVisibility(VISIBLE);
            _imagesCanBeLoaded = true;
        } else {
            setVisibility(GONE);
            _imagesCanBeLoaded = false;
        }
    }

    private void loadImage() {
        Log.d("2--->", "_currentPos=" + _currentPos.toString());
        if (_currentPos != null) {
            Advertisement advertisement = _advertisements.get(_currentPos.get());
            ImageLoader.advertisementLoad(this, advertisement.getImageURL());

            // The next step is scheduled only when there is something to rotate to; a single ad
            // stays fixed.
            if (_advertisements.size() > 1)
                startTask();
        }
    }

    private void startTask() {
        Log.d("3--->", "started task");
        _intervalAsyncTask = new IntervalAsyncTask(this);
        // Each task runs once. onFinishTask calls loadImage, which starts a new task, and that is
        // what forms the cycle.
        _intervalAsyncTask.execute(5000);
    }

    private void stopTask() {
        if (_intervalAsyncTask != null)
            _intervalAsyncTask.cancel(false);
    }

    @Override
    public synchronized void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The swap is atomic, and reload runs only on an actual change once construction is done.
        int oldVisibility = _currentVisibility.getAndSet(visibility);
        if (oldVisibility != visibility && _viewInitialized.get()) {
            reload();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d("0--->", "_advertisementsLoaded=" + _advertisementsLoaded);
        Log.d("1--->", "_imagesCanBeLoaded=" + _imagesCanBeLoaded);
        // While ads are not loaded, each focus change checks AdOptions again through reload.
        if (!_advertisementsLoaded) {
            reload();
        } else {
            if (_imagesCanBeLoaded) {
                if (hasWindowFocus) {
                    loadImage();
                } else {
                    stopTask();
                }
            }
        }
    }

    @Override
    public void onBeforeTask() {

    }

    @Override
    public void onFinishTask(Object result) {
        //update view and set timer again
        _currentPos.incrementAndGet();
        loadImage();
    }


    @Override
    public void onClick(View v) {
        // This is the link of the ad currently indexed, which is the one on screen.
        String strLink = _advertisements.get(_currentPos.get()).getLinkURL();
        setVisibility(VISIBLE);

        // The link must be a well-formed URL and must resolve to an activity; otherwise the click
        // does nothing.
        if (URLUtil.isValidUrl(strLink)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strLink));
            if (browserIntent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(browserIntent);
            }
        }
    }
}
