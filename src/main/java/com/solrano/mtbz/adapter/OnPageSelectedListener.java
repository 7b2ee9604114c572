/*
 * Single-method callback that receives a page number and a maximum page number.
 */
package com.solrano.mtbz.adapter;

public interface OnPageSelectedListener {
    void onPageChanged(int page, int maxpage);
}
