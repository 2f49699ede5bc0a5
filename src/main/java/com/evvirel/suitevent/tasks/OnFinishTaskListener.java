/*
 * Callback pair the tasks here call before their work and with its result.
 */
package com.evvirel.suitevent.tasks;

public interface OnFinishTaskListener<T> {
    void onBeforeTask();
    void onFinishTask(T result);
}
