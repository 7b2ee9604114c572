/*
 * Callback given the reply list and its ReplyFloor when a collapsed-floors placeholder is clicked.
 */
package com.solrano.mtbz.adapter;

import com.solrano.mtbz.view.ReplyFloor;
import com.solrano.sjgslib.bean.RlyBean;

import java.util.List;

/**
 * @description 处理楼层点击事件
 * 
 */
public interface FloorListener {

    public void onFloorClick(List<RlyBean> items, ReplyFloor floor);
}
