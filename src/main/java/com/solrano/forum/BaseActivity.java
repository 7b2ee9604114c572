/*
 * Shared base for the app's plain activities. onCreate records the activity as its own context,
 * registers it with RuntimeActManager under a key chosen by tagMode, and starts a three-thread
 * pool. onDestroy releases that key and passes the pool to CommonUtils.shutdownExecutor. After
 * setting their layout, subclasses call initViews to find the header and error-status views, then
 * bindListeners to wire them; the showErrorStatus overloads and hideErrorStatus show and hide the
 * error layout. The back key goes through onKeyDown to handleBackPress, and every touch is fed to
 * gestureDetector once a subclass sets one.
 */
package com.solrano.forum;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrano.common.user.UserInfo;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.login.utils.LoginChecker;
import com.solrano.message.lexunframeservice.control.MessageControl;
import com.solrano.mtbz.util.RuntimeActManager;
import com.solrano.parts.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements the gesture, touch and list-scroll listener interfaces with methods that do nothing
 * or return false, so a subclass overrides only the callbacks it needs and can pass itself as the
 * listener.
 */
public class BaseActivity extends Activity implements GestureDetector.OnGestureListener,
        View.OnTouchListener, AbsListView.OnScrollListener {
    /**
     * Both are set to this in onCreate and are null until then, so methods that use context, such
     * as loadLoginInfo and addLoadingFooter, need onCreate to have run.
     */
    protected Context context;
    protected Activity activity;
    protected Application application;
    protected LoginChecker loginManager;

    /**
     * Null unless a subclass creates one; dispatchTouchEvent and onTouch skip it while it is null.
     */
    protected GestureDetector gestureDetector;
    protected TextView titleText;

    protected View backButton;
    /**
     * Filled by initViews and left null when the layout lacks the id, which is why every
     * error-status method checks for null first.
     */
    protected View errorLayout;
    protected TextView errorText;
    protected ImageView errorImage;

    protected ExecutorService executor;

    protected int defaultLimit = 100;
    protected int pageSize = 10;
    protected boolean loading = false;

    /**
     * When true, leaving needs two back presses; when false, one press finishes this screen with
     * RESULT_OK.
     */
    protected boolean doubleBackExit = true;
    protected ActionCallback callback;
    protected String className = "";
    /**
     * With 0, the activity registers under its simple class name, so all live instances of one
     * subclass share a key; any other value uses this instance's toString as a per-instance key.
     * onCreate and onDestroy both read it, so set it in a field initializer or before
     * super.onCreate, and keep it unchanged.
     */
    protected int tagMode = 0;
    protected String instanceTag;
    protected String prefix = "HXY";

    /**
     * One listener per activity, attached to the back button in bindListeners.
     */
    private View.OnClickListener backClickListener = new BaseActivityBackListener(this);

    /**
     * findViewById returns null before setContentView or when the layout lacks an id, so call this
     * after setting the layout; a missing view turns the methods that use it into no-ops.
     */
    protected void initViews() {
        backButton = findViewById(R.id.phone_act_head_imbtn_back_id);
        titleText = (TextView) findViewById(R.id.phone_act_head_title_text_id);
        errorLayout = findViewById(R.id.show_error_status_layout);
        errorText = (TextView) findViewById(R.id.show_error_status_text);
        errorImage = (ImageView) findViewById(R.id.show_error_status_image);
    }

    protected void createExecutor(int nThreads) {
        // Core and maximum sizes are equal and the queue is unbounded, so at most nThreads tasks
        // run at once and the rest wait in order. The discard-oldest policy therefore only acts
        // after shutdown, and then it drops submitted tasks silently instead of throwing.
        executor = new ThreadPoolExecutor(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * The int overloads resolve a string resource and delegate. This one and the errorImageId one
     * leave the layout clickable, while the boolean overload lets the caller choose.
     */
    protected void showErrorStatus(int id, boolean showReload) {
        String msg = getString(id);
        showErrorStatus(msg, showReload, 0);
    }

    protected void showErrorStatus(int id, boolean showReload, int errorImageId) {
        String msg = getString(id);
        showErrorStatus(msg, showReload, errorImageId);
    }

    protected void showErrorStatus(int id, boolean showReload, boolean errorLayoutCanClick) {
        String msg = getString(id);
        showErrorStatus(msg, showReload, 0, errorLayoutCanClick);
    }

    protected void setCallback(ActionCallback callback) {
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
        if (errorLayout != null) {
            // This overload always makes the layout clickable, so a tap reaches the click listener
            // attached in bindListeners.
            errorLayout.setClickable(true);
        }
        if (errorLayout != null && errorText != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(msg);
        }
        if (errorImage != null) {
            // A non-positive id keeps whatever image was shown before; showReload alone decides
            // whether the image is visible.
            if (errorImageId > 0) {
                errorImage.setImageResource(errorImageId);
            }
            errorImage.setVisibility(showReload ? View.VISIBLE : View.GONE);
        }
    }

    protected void showErrorStatus(String msg, boolean showReload, int errorImageId, boolean errorLayoutCanClick) {
        // Clickability follows errorLayoutCanClick, so false keeps taps from reaching the listener
        // attached in bindListeners.
        if (errorLayoutCanClick && errorLayout != null) {
            errorLayout.setClickable(true);
        } else if (errorLayout != null) {
            errorLayout.setClickable(false);
        }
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

    // A second back press within two seconds exits the app
    public boolean handleBackPress(int keyCode, KeyEvent event) {
        // lastBackPressTime starts at 0, so the first press always shows the prompt. Example: a
        // press at t=10000 ms prompts and stores 10000. A press at 11500 (gap 1500) exits through
        // RuntimeActManager, while one at 12500 (gap 2500) prompts again and resets the time. A
        // gap of exactly 2000 counts as the second press.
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
        // Returning true tells onKeyDown the key was handled, so the default back behaviour never
        // runs.
        return true;
    }

    private long lastBackPressTime = 0;

    /**
     * Call after initViews; views that are still null get no listener.
     */
    protected void bindListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(backClickListener);
        }

        if (errorLayout != null) {
            errorLayout.setOnClickListener(new BaseActivityRefreshListener(this));
        }
    }

    /**
     * The Handler binds to the calling thread's Looper, so call this from a thread that has one,
     * such as the UI thread. After delay milliseconds, a message with what 0 reaches
     * BaseActivityHandlerCallback.
     */
    public void runAfterDelay(int delay) {
        final Handler handler = new Handler(new BaseActivityHandlerCallback(this));
        handler.sendEmptyMessageDelayed(0, delay);
    }

    protected void setupData() {
    }

    protected void finishWithResult() {
        // The launching intent goes back unchanged as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch before normal dispatch, and its return value is ignored,
        // so gestures never keep child views from getting the event.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
    protected void initDefaultExecutor() {
        createExecutor(3);
    }
    public ExecutorService getExecutor() {
        // Builds the pool on demand if onCreate has not created it yet.
        if (executor == null) {
            initDefaultExecutor();
        }
        return executor;
    }

    /**
     * Copies the saved login into the static UserInfo fields only when logged in; otherwise
     * UserInfo is left as it was. The checker is returned either way.
     */
    public LoginChecker loadLoginInfo() {
        loginManager = new LoginChecker(context);
        if (loginManager.isLogin()) {
            UserInfo.userId = loginManager.getUserId();
            UserInfo.userKey = loginManager.getUserKey();
            UserInfo.userName = loginManager.getUserName();
            UserInfo.password = loginManager.getPassword();
            UserInfo.savedPassword = loginManager.getPassword();
            // Stores an empty string under the per-user avatar key when that key is absent, so
            // later reads find a value; an existing value is never overwritten.
            String temp = com.solrano.parts.util.SharedPrefs.getString(context, CommonUtils.userAvatarKey + UserInfo.userId, null);
            if (temp == null)
                com.solrano.parts.util.SharedPrefs.putString(context, CommonUtils.userAvatarKey + UserInfo.userId, "");
            android.util.Log.v("test", String.valueOf(UserInfo.userId));
        }
        return loginManager;
    }

    public void hideErrorStatus() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key-down goes to handleBackPress; key-up and all other keys take the
        // default path.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleBackPress(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returns the detector's verdict, so a view using this as its touch listener consumes only
        // recognised gestures; without a detector nothing is consumed.
        boolean consume = false;
        if (gestureDetector != null) {
            consume = gestureDetector.onTouchEvent(ev);
        }
        return consume;
    }

    /**
     * These gesture callbacks return false or do nothing until a subclass overrides them.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Empty list-scroll hooks for subclasses to override.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到页面后列表项可再次点击
        BaseApplication.debugFlag = false;
        // Each resume refreshes MessageControl and restores brightness through CommonUtils; the
        // MobclickAgent onResume call pairs with the onPause call below for analytics sessions.
        MessageControl.getInstance(context.getApplicationContext()).refresh();
        com.solrano.parts.util.CommonUtils.restoreBrightness(this);
        MobclickAgent.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = activity;
        application=getApplication();
        className = getClass().getSimpleName();
        instanceTag = this.toString();
        // The key chosen here must match the one onDestroy finishes with.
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
        if (tagMode == 0)
            RuntimeActManager.finishActivities(className);
        else
            RuntimeActManager.finishActivities(instanceTag);
        CommonUtils.shutdownExecutor(executor);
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
     * Returns null for a null list. The footer is inflated without a parent and added below the
     * list items. Any exception is swallowed: the result is null if inflation or the cast fails,
     * and the inflated view, possibly not attached, if a later step fails.
     */
    public BottomLinearLayout addLoadingFooter(ListView list) {
        if (list == null)
            return null;
        BottomLinearLayout bottom = null;
        try {
            bottom
                    = (BottomLinearLayout)
                    ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.flea_market_loading, null);
            bottom.setListener(null);
            list.addFooterView(bottom);
        } catch (Exception e) {
        }
        return bottom;
    }
}
