/*
 * Callback that receives a single string value.
 */
package com.solrano.mtbz.adapter;

public interface StringCallback {
	void accept(String value);
}
