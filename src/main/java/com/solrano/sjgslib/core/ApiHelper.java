package com.solrano.sjgslib.core;

import android.content.Context;
import android.text.TextUtils;

import com.solrano.common.net.http.HttpResult;
import com.solrano.common.user.UserInfo;
import com.solrano.common.util.JsonUtil;
import com.solrano.common.util.StreamUtil;
import com.solrano.mtbz.net.BaseJsonBean;
import com.solrano.mtbz.net.HttpHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 数据接口的公用方法:拼接参数,GET读取,POST提交
 */
public class ApiHelper {
	/** 论坛数据接口地址 */
	public static final String FORUM_URL = "http://fbbs.example/forjson/";
	/** 登录用户数据接口地址 */
	public static final String LOGIN_URL = "http://c.example/clogin/";

	/**
	 * 拼接参数,依次传入参数名和参数值,并带上当前用户的userid和lxt
	 */
	public static String params(Object... pairs) {
		StringBuilder sb = new StringBuilder();
		boolean hasUser = false;
		// Walks the arguments as key/value pairs, and a trailing key with no value is skipped;
		// e.g. params("page", 2, "keyword", "a b") yields page=2&keyword=a+b&userid=…&lxt=….
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			if ("userid".equals(pairs[i])) {
				hasUser = true;
			}
			append(sb, String.valueOf(pairs[i]), pairs[i + 1]);
		}
		// userid is added from UserInfo only when the caller did not pass one, so it is never sent
		// twice.
		if (!hasUser) {
			append(sb, "userid", UserInfo.userId);
		}
		append(sb, "lxt", UserInfo.userKey);
		return sb.toString();
	}

	private static void append(StringBuilder sb, String key, Object value) {
		if (sb.length() > 0) {
			sb.append('&');
		}
		sb.append(key).append('=');
		// A null value leaves the key with an empty value, e.g. keyword=.
		if (value != null) {
			try {
				sb.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	private static String fullUrl(String name) {
		return name.startsWith("http://") ? name : FORUM_URL + name;
	}

	/**
	 * GET读取,name为论坛接口名或完整地址
	 */
	public static <T extends BaseJsonBean> T get(String name, String query, T bean) {
		return HttpHelper.fetchJson(fullUrl(name), query, bean);
	}

	/**
	 * POST提交表单并解析返回结果,name为论坛接口名或完整地址
	 */
	public static <T extends BaseJsonBean> T post(Context context, String name, String body, T bean) {
		HttpResult httpResult = HttpResult.post(context, fullUrl(name), body);
		// A network failure marks the caller's own bean as failed (result 0, errortype 1) and
		// returns it rather than null.
		if (httpResult == null || httpResult.isError) {
			bean.result = 0;
			bean.errortype = 1;
			bean.msg = httpResult == null ? "抱歉,暂未获取任何数据." : httpResult.errorMsg;
			return bean;
		}
		String json = StreamUtil.readString(httpResult.inputStream);
		try {
			httpResult.inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		BaseJsonBean parsed = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, bean.getClass());
		if (parsed == null) {
			bean.result = 0;
			bean.errortype = 1;
			bean.msg = "抱歉,暂未获取任何数据.";
			return bean;
		}
		// A zero result with no message counts as success; errortype then mirrors result, 1 on
		// failure and 0 otherwise.
		if (parsed.result == 0 && TextUtils.isEmpty(parsed.msg)) {
			parsed.result = 1;
		}
		parsed.errortype = parsed.result == 0 ? 1 : 0;
		return (T) parsed;
	}
}
