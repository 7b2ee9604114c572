/*
 * Callback that receives an error message, such as a failed load or no network.
 */
package com.solrano.mtbz.adapter;

public interface OnErrorListener
{
	abstract void onError(String msg);
}
