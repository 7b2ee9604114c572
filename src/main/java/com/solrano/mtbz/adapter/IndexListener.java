/*
 * Callback reporting a selected index by its integer type.
 */
package com.solrano.mtbz.adapter;

public interface IndexListener {

    void onIndex(int type);
}
