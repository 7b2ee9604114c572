/*
 * Wraps HttpResult to fetch a whole response as text, choosing GET or POST and folding both HTTP
 * and read failures into one error state with a message.
 */
package com.solrano.common.net.http;

import android.content.Context;

import com.solrano.common.util.StreamUtil;

import java.io.IOException;

/**
 * 取回整段文本的请求: errorType 0 成功(content 为内容), 1 网络或服务器错误(message 为提示)
 */
public class Response {
	public int errorType = 0;
	public String message = "";
	public String content = "";

	/** post 为空时 GET, 否则以 post 为表单内容 POST */
	public static Response fetch(Context context, String url, String post) {
		Response response = new Response();
		// An empty post string counts as no body, so the request goes out as a GET with no extra
		// query.
		HttpResult result = (post == null || post.length() == 0)
				? HttpResult.get(context, url, "")
				: HttpResult.post(context, url, post);
		if (result.isError) {
			response.errorType = 1;
			response.message = result.errorMsg;
			return response;
		}
		String text = StreamUtil.readString(result.inputStream);
		try {
			result.inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A failed stream read is reported as an error even though the HTTP call itself succeeded.
		if (text == null) {
			response.errorType = 1;
			response.message = "读取数据失败";
		} else {
			response.content = text;
		}
		return response;
	}
}
