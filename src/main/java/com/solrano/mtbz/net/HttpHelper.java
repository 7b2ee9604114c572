/*
 * Performs HTTP requests and maps their outcome onto BaseJsonBean subclasses. fetchResult resolves
 * the URL, appends a Screenwidth parameter, sends the request and reads the body into a CResult.
 * applyResult then either parses the JSON into the bean's runtime class or fills failure fields.
 * fetchJson chains both as a GET and derives errortype from result.
 */
package com.solrano.mtbz.net;

import com.solrano.common.bean.CResult;
import com.solrano.common.net.http.HttpResult;
import com.solrano.common.util.JsonUtil;
import com.solrano.common.util.StreamUtil;

import java.io.IOException;

public class HttpHelper {
	
	public static int getScreenWidth() {
		return 50;
	}
	
	private static CResult fetchResult(String url, String getData,String getOrPost) {
		String baseAddress = "http://c.example/clogin/";
		url = url.startsWith("http://") ? url : baseAddress + url;
		int width = getScreenWidth();
		// With getData "sid=5" this yields "sid=5&Screenwidth=50"; with an empty string it yields
		// just "Screenwidth=50".
		getData = (getData.length() >= 1) ? (getData + "&Screenwidth="+ width) : ("Screenwidth="+width);
		
		long start = System.currentTimeMillis();
		HttpResult httpResult = getOrPost == "get"?
					   HttpResult.get(null, url, getData):
					   HttpResult.post(null, url, getData);
		System.out.println("--取数据get时间--"+(System.currentTimeMillis() - start));
		
		CResult ret = new CResult();
		ret.mIsError = httpResult.isError;
		ret.mHaveNet = httpResult.haveNet;
		ret.mErrorMsg = httpResult.errorMsg;
		if(!ret.mIsError) {
			String tmp = StreamUtil
					.readString(httpResult.inputStream);
			try {
				httpResult.inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			ret.mResultJson = (tmp == null || tmp.length() <= 0 ? "" : tmp);
		} 
		
		return ret;
	}

	private static <T extends BaseJsonBean> T applyResult(CResult result, T json) {
		if (json == null) {
			return null;
		}
		if (result == null) {
			json.msg = "抱歉,暂未获取任何数据.";
			json.result = 0;
			json.errortype = 1;
		} else if (result.mIsError) {
			json.msg = result.mResultmsg;
			json.result = 0;
			json.errortype = 1;
		} else {
			String jsonStr = result.mResultJson;
			if (jsonStr == null || jsonStr.length() <= 0) {
				json.msg = "抱歉,暂未获取任何数据.";
				json.result = 0;
				json.errortype = 1;
			} else {
				// Parsing into json.getClass() keeps subclass fields such as menuList; the passed
				// bean is replaced by the parsed one, not filled in.
				BaseJsonBean parsed = JsonUtil.fromJson(
						jsonStr, json.getClass());
				if (parsed == null) { return null; }
				// A reply with result 0 and an empty msg is treated as a success.
				if (parsed.result == 0 && parsed.msg.length() <= 0) {
					parsed.result = 1;
					parsed.errortype = 0;
				}
				json = (T) parsed;
			}
		}
		return json;
	}
	public static <T extends BaseJsonBean> T fetchJson(String url, 
			String getData,
			T json) {
		
		CResult result = fetchResult(url,getData,"get");
		json = applyResult(result, json);
		if (json == null) {
			return null;
		}
		// errortype ends as 1 whenever result is 0, replacing the value applyResult set.
		json.errortype = (json == null || json.result == 0) ? 1 : 0;
		if (result.mIsError) {
			json.result = 0;
			json.msg = result.mErrorMsg;
		}
		return json;
	}
}
