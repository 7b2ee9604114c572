/*
 * Shows the loading screen image and, while it is up, starts background work and one login attempt
 * chosen from several sources. onCreate decodes the logo, starts a WiFi-only background thread, a
 * service, a login-check thread and a message delayed by 1500 ms, and stores the launch extras in
 * BaseApplication.extras before calling tryAutoLogin. tryAutoLogin tries these in order: a VIEW
 * link with type 1, the stored login through autoLogin, an "lxt" extra, the first saved login
 * record, and finally checkLoginState.
 */
package com.solrano.forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solrano.common.util.BitmapDecoder;
import com.solrano.common.util.PrefsUtil;
import com.solrano.login.callback.LoginCallback;
import com.solrano.login.task.LoginTask;
import com.solrano.login.utils.LoginChecker;
import com.solrano.login.utils.LoginStateHelper;
import com.solrano.loginlib.bean.LoginRecordBean;
import com.solrano.loginlib.db.LoginRecordManager;
import com.solrano.parts.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/** 加载欢迎页面，根据情况自动登录 **/
public class LodingActivity extends BaseActivity {
	Handler splashHandler = new FaceListHandler(this);
	private ImageView logoView;
	private LoginRecordManager loginRecordManager;
	private List<LoginRecordBean> loginRecords = new ArrayList<LoginRecordBean>();
	private LoginCallback loginListener = new LoginResultCallback(this);

	public void loginWith(String name, String pwd) {

		LoginTask loginHelper = new LoginTask(this);// 创建登录的任务
		loginHelper.setAccount(name, pwd, "");
		loginHelper.setListener(loginListener);
		loginHelper.setAutoLogin(true);
		loginHelper.start();
		LoginStateHelper.update(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.loading_page_main);
		} catch (Exception ex) {
			ex.printStackTrace();
			finish();
		}
		logoView = (ImageView) findViewById(R.id.sjgs_loading_page_image_id);
		if (logoView != null) {
			try {
				// If decoding the full image runs out of memory, the smaller decode below is used
				// so that the screen still shows the logo.
				logoView.setImageBitmap(BitmapDecoder.decode(this,
						R.drawable.sjgs_loading_image));
			} catch (OutOfMemoryError ou) {
				logoView.setImageBitmap(BitmapDecoder.decodeSmall(this,
						R.drawable.sjgs_loading_image));
				ou.printStackTrace();
			}
		}
		startBackgroundTask();
		startWallpaperService();
		new Thread(new LoginCheckRunnable(this)).start();
		new Handler(new LoadingRedirectCallback(this)).sendEmptyMessageDelayed(0, 1500L);

		Intent intent = this.getIntent();
		// Extras from the launching intent replace any that BaseApplication.extras already holds.
		// When there are none, the block below rebuilds them from preferences: a saved forumid of
		// 12 becomes "forumid" 12, and the saved "forumtitle" is stored under the key "title".
		if (intent != null)
			BaseApplication.extras = intent.getExtras();
		if (BaseApplication.extras == null) {
			int forumid = PrefsUtil.getInt(this, "forumid", 0);
			String forumtitle = PrefsUtil.getString(this, "forumtitle", "");
			BaseApplication.extras = new Bundle();
			BaseApplication.extras.putInt("forumid", forumid);
			BaseApplication.extras.putString("title", forumtitle);
		}
		tryAutoLogin();
	}

	/** 仅在WiFi下启动后台任务 **/
	private void startBackgroundTask() {
		try {
			// Unless WiFi is available, this returns without starting the thread. Any exception is
			// printed and ignored so that onCreate carries on.
			if(!CommonUtils.isWifiAvailable(activity))
				return;
			new Thread(new CachedPageLoadRunnable(this)).start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void startWallpaperService(){
		try{
			Intent intent = new Intent("com.solrano.service.wallpaper.autochangeService");
			this.getApplicationContext().startService(intent);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Returns true only when a login task was started. It returns false for an empty lxt, or when
	 * a user is already logged in and either holds the same lxt or has no network. When a user is
	 * logged in with a different lxt and the network is up, that user is logged out first.
	 */
	private boolean loginByLxt(int userid, String lxt) {
		try {
			if (TextUtils.isEmpty(lxt))
				return false;
			LoginChecker checker = new LoginChecker(activity);
			if (checker.isLoggedIn()) {
				if (lxt.equals(checker.getLxt())
						|| !CommonUtils.isNetworkConnected(activity))
					return false;
				CommonUtils.logout(activity, true, false);
			}
			LoginTask loginHelper = new LoginTask(activity);// 创建登录的任务
			loginHelper.setAutoLogin(true);
			loginHelper.setAccount(userid + "", "", lxt);
			loginHelper.setListener(loginListener);
			loginHelper.start();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Unlike loginByLxt, this does not check the current login state first, and its result goes to
	 * a LoginFailureCallback instead of loginListener.
	 */
	private void autoLogin(int userid, String lxt) {
		try {
			LoginTask loginHelper = new LoginTask(this);// 创建登录的任务
			loginHelper.setAutoLogin(true);
			loginHelper.setAccount(userid + "", "", lxt);
			loginHelper.setListener(new LoginFailureCallback(this));
			loginHelper.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 检查通过lxt登录 **/
	private void tryAutoLogin() {
		try {
			// A handled VIEW link ends the method. When handleViewIntent returns false, for
			// example for a link with type 2 or with an empty lxt, the normal sequence below still
			// runs, but only while the network is connected.
			if (handleViewIntent())
				return;
			LoginChecker checker = new LoginChecker(activity);
			if (CommonUtils.isNetworkConnected(this)) {
				if (checker.isLoggedIn()) {
					autoLogin(checker.getUserId(), checker.getLxt());
				} else {
					Intent intent = getIntent();
					String lxt = intent.getStringExtra("lxt");
					if (lxt != null) {
						loginByLxt(intent.getIntExtra("userid", 0), lxt);
					} else {
						loginRecordManager = new LoginRecordManager(context);
						loginRecords = loginRecordManager.getRecords();
						if (loginRecords != null && loginRecords.size() > 0) {
							// Only the first stored record is tried. If its password is empty, the
							// method falls back to checkLoginState.
							LoginRecordBean bean = loginRecords.get(0);
							String name = bean.userid + "";
							String pwd = bean.password;
							if (!TextUtils.isEmpty(name)
									&& !TextUtils.isEmpty(pwd))
								loginWith(name, pwd);
							else
								checkLoginState(); // 检查用户当前的登录状况（配置文件备份）
						} else {
							checkLoginState(); // 检查用户当前的登录状况（配置文件备份）
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 处理来自外部的意图 **/
	private boolean handleViewIntent() {
		try {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (Intent.ACTION_VIEW.equals(action)) {
				Uri uri = intent.getData();
				if (uri != null) {
					// The query is cleared before printing so that the lxt in the link is kept out
					// of the log; below it is printed only as "***" for the same reason.
					System.out.println("openbyweb:" + uri.buildUpon().clearQuery().build().toString());
					int forumid = CommonUtils.parseIntSafe(uri
							.getQueryParameter("forumid"));
					int type = CommonUtils.parseIntSafe(uri
							.getQueryParameter("type"));
					// Only type 1 links lead to a login. The forum id is saved under "forumid"
					// first, so it is kept even when no login starts.
					if (type == 1) {
						PrefsUtil.putInt(this, "forumid", forumid);
						int userid = CommonUtils.parseIntSafe(uri
								.getQueryParameter("userid"));
						String lxt = uri.getQueryParameter("lxt");
						System.out.println("getScheme: " + "forumid  "
								+ forumid);
						System.out.println("getScheme: " + "type  " + type);
						System.out.println("getScheme: " + "userid  " + userid);
						System.out.println("getScheme: " + "lxt  "
								+ (TextUtils.isEmpty(lxt) ? "" : "***"));
						return loginByLxt(userid, lxt);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/** 自动登录 **/
	private void checkLoginState() {
		try {
			boolean login = new LoginChecker(activity).isLoggedIn();
			if (!login)
				LoginChecker.autoLogin(activity, new LoginSuccessCallback(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error error) {
			error.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
