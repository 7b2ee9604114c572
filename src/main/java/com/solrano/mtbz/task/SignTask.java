/*
 * Performs a sign request over HTTP and turns the reply into a SignBean for a SignListener.
 * Transport errors become a bean that carries the error message and type. A normal reply is
 * decoded and parsed as JSON with Gson. The constructor keeps the Activity as both activity and
 * context.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrano.common.net.http.Response;
import com.solrano.common.task.BaseTask;
import com.solrano.common.text.TextUtil;
import com.solrano.mtbz.bean.SignBean;
import com.solrano.parts.util.CommonUtils;

/**
 * 掌机签到
 */
public class SignTask extends BaseTask {
	private Activity activity;
	private Context context;
	/** sig密钥 */
	private String key;

	/** 传递监听器 */
	private SignListener listener;
	/** 返回结果 */
	private SignBean signResult;

	public SignTask(Activity context) {
		super(context);
		this.activity = context;
		this.context = context;
	}

	/**
	 * 为了链式调用
	 * 
	 * @param listener
	 * @return 返回本类实例
	 */
	public SignTask setListener(SignListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String executeInBackground(String... params) {
		Response response;
		// The key and the session id from CommonUtils are joined into the query. Without setKey,
		// Java string concatenation inserts the text null.
		response = Response
				.fetch(context,
						"https://sign.example/AKeySign/index.aspx?type=2&key="
								+ key + "&sid="
								+ CommonUtils.getSid(activity),
						"");
		SignBean signBean = null;
		// Any errorType above 0 is treated as a failure, and the content is not read.
		if (response.errorType > 0) {
			signBean = new SignBean();
			signBean.msg = response.message;
			signBean.errortype = response.errorType;
		} else {

			String jsonContent = TextUtil.decode(response.content);

			try {

				Gson gson = new Gson();
				signBean = gson.fromJson(jsonContent, SignBean.class);
			} catch (Exception e) {
				// A parse failure leaves signBean null, so the listener receives null.
				e.printStackTrace();
			}
		}
		signResult = signBean;
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + signResult);
			// 调用监听器回调方法
			listener.onSignResult(signResult);
		}
	}

	/**
	 * 设置key
	 * 
	 * @param key
	 */
	public SignTask setKey(String key) {
		this.key = key;
		return this;
	}
}
