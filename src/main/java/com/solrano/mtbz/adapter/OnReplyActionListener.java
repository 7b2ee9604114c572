/*
 * Single-method callback that receives an action code, reply text and a config string.
 */
package com.solrano.mtbz.adapter;

public interface OnReplyActionListener {
    void onReplyAction(int action, String reply, String config);
}
