/*
 * Builds a query fragment from the static UserInfo session; userId 5 with key k gives
 * lxt=<userKey>&userid=5&key=k, and a signed-out user with no key gives an empty string.
 */
package com.solrano.common.util.http;

import com.solrano.common.user.UserInfo;

/**
 * 请求附加的公共参数: 登录时带上 lxt 和 userid
 */
public class ParamsBuilder {

	public static String getParams(String key) {
		StringBuilder sb = new StringBuilder();
		if (UserInfo.userId > 0) {
			sb.append("lxt=").append(UserInfo.userKey).append("&userid=").append(UserInfo.userId);
		}
		if (key != null && key.length() > 0) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append("key=").append(key);
		}
		return sb.toString();
	}
}
