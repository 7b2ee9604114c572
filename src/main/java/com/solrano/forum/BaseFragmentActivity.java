/*
 * Base for fragment-hosting screens, built like BaseActivity. onCreate sets the context, registers
 * the activity with RuntimeActManager under a key chosen by tagMode and builds a three-thread
 * pool; onDestroy releases that key and passes the pool to CommonUtils.shutdownExecutor. After
 * setting their layout, subclasses call findViews and then bindListeners; the showErrorStatus
 * overloads and hideErrorStatus toggle the error layout found there. The back key runs through
 * onKeyDown into handleBackPress, which can defer to backHandler, and there is no gesture
 * handling.
 */
package com.solrano.forum;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrano.common.user.UserInfo;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.login.utils.LoginChecker;
import com.solrano.mtbz.util.RuntimeActManager;
import com.solrano.parts.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaseFragmentActivity extends FragmentActivity {
    protected Context context;
    protected FragmentActivity activity;
    protected Application application;
    /**
     * Public and created in onCreate; null before that.
     */
    public ExecutorService executor;
    protected LoginChecker loginManager;

    protected TextView titleText;

    protected View backButton;
    protected View errorLayout;
    protected TextView errorText;
    protected ImageView errorImage;

    protected boolean loading = false;
    /**
     * When false, back presses go to backHandler if it is set, and otherwise finish with
     * RESULT_OK.
     */
    public boolean doubleBackExit = true;
    protected SimpleCallback callback;
    /**
     * Consulted only when doubleBackExit is false.
     */
    protected ReadyCallback backHandler;
    protected String className = "";
    /**
     * 0 registers under the simple class name, shared by all instances of a subclass, and any
     * other value under this instance's toString. onCreate and onDestroy both read it, so it must
     * not change in between.
     */
    protected int tagMode = 0;
    protected String instanceTag;
    protected String prefix = "HXY";

    private View.OnClickListener backClickListener = new BaseFragmentBackListener(this);

    protected void createExecutor(int nThreads) {
        // Equal core and maximum sizes with an unbounded queue: at most nThreads tasks run, the
        // rest wait, and the discard policy acts only after shutdown.
        executor = new ThreadPoolExecutor(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public void setCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void showErrorStatus(String msg, boolean showReload) {
        showErrorStatus(msg, showReload, 0);
    }

    protected void showErrorStatus(String msg, boolean showReload, int errorImageId) {
        // Unlike BaseActivity, this leaves the layout's clickability unchanged. Text is set only
        // when both the layout and the text view exist, and a non-positive image id keeps the
        // previous image.
        if (errorLayout != null && errorText != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(msg);
        }
        if (errorImage != null) {
            if (errorImageId > 0) {
                errorImage.setImageResource(errorImageId);
            }
            errorImage.setVisibility(showReload ? View.VISIBLE : View.GONE);
        }
    }

    protected void showErrorStatus(int id, boolean showReload, int errorImageId) {
        String msg = getString(id);
        showErrorStatus(msg, showReload, errorImageId);
    }

    // A second back press within two seconds exits the app
    public boolean handleBackPress(int keyCode, KeyEvent event) {
        // A gap of more than 2000 ms since the previous press prompts and restarts the timer,
        // while 2000 ms or less exits. With the double press off, a set backHandler replaces
        // finishing, so the screen stays open unless the handler closes it.
        if (doubleBackExit) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                RuntimeActManager.exitActivity(activity, 0);
            }
        } else if (backHandler != null) {
            backHandler.onReady();
        } else {
            finishWithResult();
        }
        return true;
    }

    private long lastBackPressTime = 0;

    /**
     * Call after findViews; null views are skipped.
     */
    protected void bindListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(backClickListener);
        }

        if (errorLayout != null) {
            errorLayout.setOnClickListener(new BaseFragmentRefreshListener(this));
        }
    }

    /**
     * The Handler uses the calling thread's Looper, so call this from a thread that has one; after
     * delay milliseconds, a message with what 0 reaches BaseFragmentHandlerCallback.
     */
    public void runAfterDelay(int delay) {
        final Handler handler = new Handler(new BaseFragmentHandlerCallback(this));
        handler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * Call after setContentView; an id missing from the layout leaves its field null, and the
     * helpers that use it do nothing.
     */
    protected void findViews() {
        backButton = findViewById(R.id.phone_act_head_imbtn_back_id);
        titleText = (TextView) findViewById(R.id.phone_act_head_title_text_id);
        errorLayout = findViewById(R.id.show_error_status_layout);
        errorText = (TextView) findViewById(R.id.show_error_status_text);
        errorImage = (ImageView) findViewById(R.id.show_error_status_image);
    }

    protected void setupData() {
    }

    public void initDefaultExecutor() {
        createExecutor(3);
    }

    /**
     * Fills the static UserInfo fields only when logged in and gives the avatar key an empty
     * default if it is absent; the checker is returned either way. Needs context from onCreate.
     */
    public LoginChecker loadLoginInfo() {
        loginManager = new LoginChecker(context);
        if (loginManager.isLogin()) {
            UserInfo.userId = loginManager.getUserId();
            UserInfo.userKey = loginManager.getUserKey();
            UserInfo.userName = loginManager.getUserName();
            UserInfo.password = loginManager.getPassword();
            UserInfo.savedPassword = loginManager.getPassword();
            String temp = com.solrano.parts.util.SharedPrefs.getString(context, CommonUtils.userAvatarKey + UserInfo.userId, null);
            if (temp == null)
                com.solrano.parts.util.SharedPrefs.putString(context, CommonUtils.userAvatarKey + UserInfo.userId, "");
            android.util.Log.v("test", String.valueOf(UserInfo.userId));
            System.out.println("--inilogin--" + UserInfo.userId);
        }
        return loginManager;
    }

    public void hideErrorStatus() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    protected void finishWithResult() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = activity;
        application = getApplication();
        className = getClass().getSimpleName();
        instanceTag = this.toString();
        if (tagMode == 0)
            RuntimeActManager.registerActivity(className, activity);
        else
            RuntimeActManager.registerActivity(instanceTag, activity);
        initDefaultExecutor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("LIVE", "onDestroy");
        // Must use the same key that onCreate registered.
        if (tagMode == 0)
            RuntimeActManager.finishActivities(className);
        else
            RuntimeActManager.finishActivities(instanceTag);
        com.solrano.parts.util.CommonUtils.shutdownExecutor(executor);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key-down is routed, and handleBackPress always returns true, consuming it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleBackPress(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.solrano.parts.util.CommonUtils.restoreBrightness(this);
        // The MobclickAgent onResume call pairs with the onPause call below for analytics
        // sessions.
        MobclickAgent.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Returns null for a null list. Exceptions are swallowed, so the result is null if inflation
     * or the cast fails, and the inflated view, possibly not attached, if a later step fails.
     */
    public BottomLinearLayout addLoadingFooter(ListView list) {
        if (list == null)
            return null;
        BottomLinearLayout bottom = null;
        try {
            bottom
                    = (BottomLinearLayout)
                    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.flea_market_loading, null);
            bottom.setListener(null);
            list.addFooterView(bottom);
        } catch (Exception e) {
        }
        return bottom;
    }
}
