/*
 * Receives the bean of a tapped grid cell together with that cell's badge view.
 */
package com.solrano.mtbz.util;

import android.widget.TextView;

import com.solrano.mtbz.bean.GuangChnagItemBean;

public interface GuangChangItemCallback {

    public void onItemClick(GuangChnagItemBean bean, TextView badge);
}
