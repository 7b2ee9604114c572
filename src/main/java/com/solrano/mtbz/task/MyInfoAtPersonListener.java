/*
 * Receives the result of MyInfoAtPersonTask: onAtPersonLoaded when its type is 0, and
 * onMyInfoLoaded for any other type.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.AtPersonPageBean;
import com.solrano.sjgslib.pagebean.MyInfoPageBean;

public interface MyInfoAtPersonListener {

    /**
     * 数据获取成功的回调方法
     *
     * @param myInfoPageBean 返回结果
     */
    public void onMyInfoLoaded(MyInfoPageBean myInfoPageBean);
    public void onAtPersonLoaded(AtPersonPageBean atPersonPageBean);

}
