/*
 * Performs one blocking HTTP GET or POST with HttpURLConnection and reports the result as error
 * flags, a message and the response stream. get and post both pass through request, which first
 * sends the URL through AppConfig.rewriteUrl, so a configured server address applies to every call
 * made here.
 */
package com.solrano.common.net.http;

import android.content.Context;

import com.solrano.common.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一次 HTTP 请求的结果: 成功时 inputStream 为响应内容, 由调用者读完后关闭
 */
public class HttpResult {
	public boolean isError = false;
	public boolean haveNet = true;
	public String errorMsg = "";
	public InputStream inputStream;

	public static HttpResult get(Context context, String url, String query) {
		return request(url, query, false);
	}

	public static HttpResult post(Context context, String url, String body) {
		return request(url, body, true);
	}

	private static HttpResult request(String url, String data, boolean post) {
		HttpResult result = new HttpResult();
		try {
			String address = AppConfig.rewriteUrl(url);
			// For GET the query gets the right joiner: '?' when the URL has no query, '&' when it
			// already has parameters, and nothing when it ends in '?' or '&'; a/b?x=1 plus y=2
			// gives a/b?x=1&y=2.
			if (!post && data != null && data.length() > 0) {
				if (address.indexOf('?') < 0) {
					address += "?";
				} else if (!address.endsWith("?") && !address.endsWith("&")) {
					address += "&";
				}
				address += data;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (post) {
				// A null body is sent as an empty form.
				byte[] bytes = (data == null ? "" : data).getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			}
			int code = conn.getResponseCode();
			// Only status 200 counts as success; the connection stays open then because
			// inputStream is still to be read.
			if (code == HttpURLConnection.HTTP_OK) {
				result.inputStream = conn.getInputStream();
			} else {
				result.isError = true;
				result.errorMsg = "服务器异常(" + code + "),请稍后再试";
				conn.disconnect();
			}
		} catch (IOException e) {
			// Any IOException, timeouts and unknown hosts included, sets haveNet to false, so it
			// is reported as a network failure rather than a server error.
			e.printStackTrace();
			result.isError = true;
			result.haveNet = false;
			result.errorMsg = "网络连接失败,请检查网络";
		}
		return result;
	}
}
