package com.solrano.mtbz.task;

/**
 * Callback with start, success and finish hooks for task progress.
 */
public interface TaskCallback {
    void onStart();
    void onSuccess(Object result);
    void onFinish();
}
