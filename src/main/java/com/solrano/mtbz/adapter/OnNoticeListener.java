/*
 * Callback that receives a notice message string.
 */
package com.solrano.mtbz.adapter;

public interface OnNoticeListener
{
	abstract void onNotice(String msg);
}
