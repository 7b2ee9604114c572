/*
 * AsyncTask that drives a TaskCallback: onStart runs before the work, onFinish runs in the
 * background step and onSuccess runs afterwards. Each call is skipped when no listener is set.
 */
package com.solrano.mtbz.task;

import android.os.AsyncTask;

public class CallbackTask extends AsyncTask<Void, Void, String[]> {
    private TaskCallback listener;

    public CallbackTask setListener(TaskCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reached from onPostExecute on the UI thread; onSuccess always receives null, not the result
     * array.
     */
    protected void deliverResult(String[] result) {
        if (listener != null) {
            listener.onSuccess(null);
        }
        super.onPostExecute(result);
    }

    /**
     * Called from doInBackground, so onFinish runs on the worker thread; the method always returns
     * null.
     */
    protected String[] runInBackground(Void... params) {
        if (listener != null) {
            listener.onFinish();
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
	protected String[] doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(String[] result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
    }
}
