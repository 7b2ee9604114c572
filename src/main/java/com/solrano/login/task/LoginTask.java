package com.solrano.login.task;

import android.app.Activity;
import android.text.TextUtils;

import com.solrano.common.json.bean.BaseUserBean;
import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.common.task.BaseTask;
import com.solrano.login.callback.LoginCallback;
import com.solrano.login.utils.LoginChecker;
import com.solrano.loginlib.db.LoginRecordManager;
import com.solrano.mtbz.net.HttpHelper;

import java.net.URLEncoder;

/**
 * 登录任务：用户名(或用户id)+密码，或 用户id+lxt
 */
public class LoginTask extends BaseTask {
	private static final String LOGIN_URL = "http://c.example/clogin/login.aspx";
	private String name = "";
	private String password = "";
	private String lxt = "";
	private boolean autoLogin = false;
	/** 传递监听器 */
	private LoginCallback<? super LoginJsonBean> listener;
	/** 返回结果 */
	private LoginJsonBean loginResult;

	public LoginTask(Activity context) {
		super(context);
	}

	public void setAccount(String name, String password, String lxt) {
		this.name = name == null ? "" : name;
		this.password = password == null ? "" : password;
		this.lxt = lxt == null ? "" : lxt;
	}

	public void setLoginParams(String userId, String password, String userKey) {
		setAccount(userId, password, userKey);
	}

	/** 登录成功后记住账号, 下次启动自动登录 */
	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public void setListener(LoginCallback<? super LoginJsonBean> listener) {
		this.listener = listener;
	}

	public void setCallback(LoginCallback<? super LoginJsonBean> callback) {
		this.listener = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onStart();
	}

	@Override
	protected String doTask(String... params) {
		LoginJsonBean bean = null;
		try {
			StringBuilder query = new StringBuilder();
			query.append("name=").append(URLEncoder.encode(name, "UTF-8"));
			query.append("&pwd=").append(URLEncoder.encode(password, "UTF-8"));
			query.append("&lxt=").append(URLEncoder.encode(lxt, "UTF-8"));
			query.append("&autologin=").append(autoLogin ? 1 : 0);
			bean = HttpHelper.fetchJson(LOGIN_URL, query.toString(),
					new LoginJsonBean());
			if (bean != null && bean.errortype == 0) {
				if (bean.userlist == null || bean.userlist.size() <= 0) {
					bean.errortype = 1;
				} else {
					BaseUserBean user = bean.userlist.get(0);
					LoginChecker.saveAccount(context, name, password);
					LoginChecker.saveUser(user);
					LoginChecker.saveLogin(context, user);
					if (autoLogin && !TextUtils.isEmpty(password))
						new LoginRecordManager(context).save(user.userid,
								password);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loginResult = bean;
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null)
			listener.onResult(loginResult);
	}
}
