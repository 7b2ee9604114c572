/*
 * Callback reporting an action's integer type, channel id and text.
 */
package com.solrano.mtbz.adapter;

public interface ActionListener {

    void onAction(int actionType, String channid, String actionText);
}
