/*
 * Base for the app's activity groups, with the same lifecycle bookkeeping as BaseActivity.
 * onCreate registers the group with RuntimeActManager under a key chosen by tagMode and then calls
 * initViews, which here only builds a three-thread pool; onDestroy releases the same key and
 * passes the pool to CommonUtils.shutdownExecutor. View lookup is separate in findViews, which
 * subclasses call after setting their layout and before bindListeners. Back presses follow the
 * double-press path, and there are no error-status helpers, gesture handling or analytics calls.
 */
package com.solrano.forum;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrano.mtbz.util.RuntimeActManager;
import com.solrano.parts.util.CommonUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaseActivityGroup extends ActivityGroup {
    protected Context context;
    protected Activity activity;
    protected Application application;

    protected ActivityGroup group;

    protected TextView titleText;

    protected View backButton;

    protected View errorLayout;

    protected TextView errorText;
    protected ImageView errorImage;

    protected ExecutorService executor;

    protected boolean loading = false;

    protected boolean doubleBackExit = true;
    protected GroupCallback callback;
    protected String className = "";
    protected int tagMode = 0;
    protected String instanceTag;
    protected String prefix = "HXY";

    private View.OnClickListener backClickListener = new BaseActivityGroupClickListener(this);

    /**
     * Only creates the executor. onCreate calls this, so an override that skips super leaves
     * executor null.
     */
    protected void initViews() {
        createExecutor(3);
    }

    protected void createExecutor(int nThreads) {
        // Fixed size with an unbounded queue, so the discard-oldest policy only matters once the
        // pool is shut down.
        executor = new ThreadPoolExecutor(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    // A second back press within two seconds exits the app
    public boolean handleBackPress(int keyCode, KeyEvent event) {
        // A gap of more than 2000 ms since the last press shows the prompt and restarts the timer,
        // while a gap of 2000 ms or less exits; with doubleBackExit false, the group finishes with
        // RESULT_OK.
        if (doubleBackExit) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                RuntimeActManager.exitActivity(activity, 0);
            }
        } else {
            finishWithResult();
        }
        return true;
    }

    private long lastBackPressTime = 0;

    /**
     * Call after the layout is set; ids missing from the layout leave fields null, which
     * bindListeners tolerates.
     */
    protected void findViews() {
        backButton = findViewById(R.id.phone_act_head_imbtn_back_id);
        titleText = (TextView) findViewById(R.id.phone_act_head_title_text_id);
        errorLayout = findViewById(R.id.show_error_status_layout);
        errorText = (TextView) findViewById(R.id.show_error_status_text);
        errorImage = (ImageView) findViewById(R.id.show_error_status_image);
    }

    protected void bindListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(backClickListener);
        }

        if (errorLayout != null) {
            errorLayout.setOnClickListener(new BaseActivityGroupRefreshListener(this));
        }
    }

    protected void setupData() {
    }

    protected void finishWithResult() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        group=this.group;
        context = activity;
        application=getApplication();
        className = getClass().getSimpleName();
        instanceTag = this.toString();
        // tagMode 0 keys by simple class name and any other value by this instance's toString;
        // onDestroy must see the same value.
        if (tagMode == 0)
            RuntimeActManager.registerActivity(className, activity);
        else
            RuntimeActManager.registerActivity(instanceTag, activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("LIVE", "onDestroy");
        if (tagMode == 0)
            RuntimeActManager.finishActivities(className);
        else
            RuntimeActManager.finishActivities(instanceTag);
        CommonUtils.shutdownExecutor(executor);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleBackPress(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume this only restores brightness; unlike BaseActivity, there is no message
        // refresh or analytics call.
        CommonUtils.restoreBrightness(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
