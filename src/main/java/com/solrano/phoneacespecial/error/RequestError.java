/*
 * Holds the failure message that ResponseCallback.onError receives when a request fails.
 */
package com.solrano.phoneacespecial.error;

/**
 * 请求失败的信息
 */
public class RequestError {
	public String msg;
}
