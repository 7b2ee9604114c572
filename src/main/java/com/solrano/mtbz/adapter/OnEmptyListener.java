/*
 * Callback that receives the message shown when a list has no records.
 */
package com.solrano.mtbz.adapter;

public interface OnEmptyListener
{
	abstract void onEmpty(String msg);
}
