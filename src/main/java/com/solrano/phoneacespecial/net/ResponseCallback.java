/*
 * Generic request outcome callback: onSuccess receives parsed data of type T, and onError receives
 * a RequestError.
 */
package com.solrano.phoneacespecial.net;

import com.solrano.phoneacespecial.error.RequestError;

/**
 * 请求结果回调
 */
public abstract class ResponseCallback<T> {

	public abstract void onSuccess(T data);

	public abstract void onError(RequestError error);
}
