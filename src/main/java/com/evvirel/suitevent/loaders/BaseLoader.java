package com.evvirel.suitevent.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader base for the app's screens. Subclasses only implement loadData, which runs on a
 * background thread. The last result is kept and delivered again when the loader restarts, so a
 * rotation does not reload; a content change or a missing result triggers a new load.
 */
public abstract class BaseLoader<T> extends AsyncTaskLoader<T> {

    private T _data;

    public BaseLoader(Context context) {
        super(context);
    }

    /**
     * Runs on a background thread. The repositories already turn their failures into error
     * responses, so a result is always returned here.
     */
    public abstract T loadData();

    @Override
    public T loadInBackground() {
        return loadData();
    }

    @Override
    public void deliverResult(T data) {
        // A result that arrives after a reset is dropped.
        if (isReset()) {
            return;
        }
        _data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (_data != null) {
            deliverResult(_data);
        }
        if (takeContentChanged() || _data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        _data = null;
    }
}
