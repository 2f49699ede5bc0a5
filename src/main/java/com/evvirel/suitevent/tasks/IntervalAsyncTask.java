/*
 * Waits in 100 ms steps until the requested milliseconds have passed or the task is cancelled,
 * then calls the listener with null. The returned total is rounded up to a whole step, so 250
 * gives 300, and a missing interval gives 0 at once.
 */
package com.evvirel.suitevent.tasks;

import android.os.AsyncTask;

public class IntervalAsyncTask extends AsyncTask<Integer, Integer, Integer> {

    private static final int SLEEP_INTERVAL = 100;
    private static final String TAG = "IntervalAsyncTask";

    private OnFinishTaskListener _listener;

    public IntervalAsyncTask(OnFinishTaskListener onFinishTaskListener) {
        super();
        _listener = onFinishTaskListener;
    }

    @Override
    protected void onPreExecute() {
        _listener.onBeforeTask();
    }

    @Override
    protected Integer doInBackground(Integer... intervals) {
        int totalTime = 0;
        if (intervals != null && intervals.length > 0 && intervals[0] != null) {
            int timeInterval = intervals[0];
            try {
                while (totalTime < timeInterval && !isCancelled()) {
                    Thread.sleep(SLEEP_INTERVAL);
                    totalTime += SLEEP_INTERVAL;
                }
            } catch(InterruptedException ie) {
                ie.printStackTrace();
            }
        }
        return totalTime;
    }

    @Override
    protected void onCancelled(Integer totalTime) {

    }

    @Override
    protected void onPostExecute(Integer totalTime) {
        _listener.onFinishTask(null);
    }



}
