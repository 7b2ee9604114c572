/*
 * Plain holder for one request outcome; its defaults describe a successful call made while online,
 * with empty text fields.
 */
package com.solrano.common.bean;

/**
 * 请求结果: 是否出错、是否有网、错误信息和返回的 json
 */
public class CResult {
	public boolean mIsError = false;
	public boolean mHaveNet = true;
	public String mErrorMsg = "";
	public String mResultJson = "";
	public String mResultmsg = "";
}
