package com.solrano.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solrano.common.json.bean.BaseUserBean;
import com.solrano.common.user.UserInfo;
import com.solrano.login.LoginActivity;
import com.solrano.login.callback.LoginCallback;
import com.solrano.login.task.LoginTask;
import com.solrano.loginlib.db.LoginRecordManager;

/**
 * 登录状态：保存的会话(SharedPreferences), 未登录时打开登录页
 */
public class LoginChecker {
	static final String PREFS_NAME = "login_user";
	/** 用户的石头数 */
	public static int stone = 0;
	private Context context;
	private SharedPreferences prefs;

	public LoginChecker(Context context) {
		this.context = context;
		this.prefs = getPrefs(context);
	}

	static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean isLoggedIn() {
		return getUserId() > 0 && !TextUtils.isEmpty(getLxt());
	}

	public boolean isLoggedIn(int type) {
		return isLoggedIn();
	}

	public boolean isLogin() {
		return isLoggedIn();
	}

	/** 已登录返回true, 否则打开登录页并返回false */
	public boolean checkLogin(int type) {
		if (isLoggedIn())
			return true;
		try {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("type", type);
			if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, type);
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean check(int type) {
		return checkLogin(type);
	}

	public boolean hasRight(int type) {
		return checkLogin(type);
	}

	public int getUserId() {
		return prefs.getInt("userid", 0);
	}

	public String getLxt() {
		return prefs.getString("lxt", "");
	}

	public String getUserKey() {
		return getLxt();
	}

	public String getKey() {
		return getLxt();
	}

	public String getToken() {
		return getLxt();
	}

	public String getUserName() {
		return prefs.getString("username", "");
	}

	public String getPassword() {
		return prefs.getString("password", "");
	}

	public String getAvatar() {
		return prefs.getString("userface", "");
	}

	/** 把保存的会话读入 UserInfo */
	public static void autoLogin(Activity activity) {
		LoginStateHelper.update(activity);
	}

	/** 未登录时用保存的账号密码重新登录 */
	public static void autoLogin(Activity activity,
			LoginCallback<BaseUserBean> callback) {
		LoginChecker checker = new LoginChecker(activity);
		String name = checker.getUserName();
		String pwd = checker.getPassword();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd))
			return;
		LoginTask task = new LoginTask(activity);
		task.setAccount(name, pwd, "");
		task.setAutoLogin(true);
		task.setListener(new AutoLoginListener(callback));
		task.start();
	}

	/** 登录的账号和密码 */
	public static void saveAccount(Context context, String name, String password) {
		SharedPreferences.Editor edit = getPrefs(context).edit();
		if (!TextUtils.isEmpty(name))
			edit.putString("username", name);
		if (!TextUtils.isEmpty(password))
			edit.putString("password", password);
		edit.commit();
	}

	/** 登录用户填入 UserInfo */
	public static void saveUser(BaseUserBean user) {
		UserInfo.userId = user.userid;
		UserInfo.userKey = user.lxt;
		UserInfo.nick = user.nick;
		UserInfo.headimg = user.userface;
		UserInfo.headImg = user.userface;
		UserInfo.avatar = user.userface;
	}

	/** 保存登录会话 */
	public static void saveLogin(Context context, BaseUserBean user) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("userid", user.userid);
		edit.putString("lxt", user.lxt);
		edit.putString("nick", user.nick);
		edit.putString("userface", user.userface);
		edit.commit();
		UserInfo.userName = prefs.getString("username", "");
		UserInfo.password = prefs.getString("password", "");
		UserInfo.savedPassword = UserInfo.password;
	}

	/** 注销：清除会话、密码和自动登录记录 */
	public static void logout(Context context) {
		LoginChecker checker = new LoginChecker(context);
		int userId = checker.getUserId();
		SharedPreferences.Editor edit = checker.prefs.edit();
		edit.remove("userid");
		edit.remove("lxt");
		edit.remove("password");
		edit.remove("nick");
		edit.remove("userface");
		edit.commit();
		if (userId > 0)
			new LoginRecordManager(context).delete(userId);
		UserInfo.userId = 0;
		UserInfo.userKey = "";
		UserInfo.nick = "";
		UserInfo.password = "";
		UserInfo.savedPassword = "";
		UserInfo.headimg = "";
		UserInfo.headImg = "";
		UserInfo.avatar = "";
		stone = 0;
	}
}
