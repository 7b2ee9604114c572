/*
 * Callback that receives a message string for display.
 */
package com.solrano.mtbz.adapter;

public interface OnMessageListener
{
	abstract void onMessage(String msg);
}
