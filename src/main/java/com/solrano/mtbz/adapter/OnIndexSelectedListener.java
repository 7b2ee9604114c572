/*
 * Single-method callback that receives one reply id.
 */
package com.solrano.mtbz.adapter;

public interface OnIndexSelectedListener {
    void onIndexSelected(int rid);
}
