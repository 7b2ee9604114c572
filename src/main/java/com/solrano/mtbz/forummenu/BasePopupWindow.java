/*
 * Base for popup menus that holds an activity, a content view and a PopupWindow. Subclasses create
 * the window and fill the empty init hooks. The two public methods do nothing until popupWindow is
 * set.
 */
package com.solrano.mtbz.forummenu;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow {
	
	/**
	 * 窗体的内容容器
	 */
	protected View contentView;
	
	/**
	 * activity
	 */
	protected Activity activity;

	/**
	 * 窗体
	 */
	protected PopupWindow popupWindow;

	
	/**
	 * 初始化视图
	 */
	protected void initViews() {

	}
	
	/**
	 * 点击outside时是否取消
	 * @param canceledOnTouchOutside
	 */
	public void setOutsideTouchable(boolean canceledOnTouchOutside){
		if(popupWindow != null){
			popupWindow.setOutsideTouchable(canceledOnTouchOutside);
		}
	}

	/**
	 * 初始化监听事件
	 */
	protected void initListeners() {

	}

	/**
	 * 填充数据
	 */
	protected void initData() {

	}

	/**
	 * 隐藏
	 */
	public void dismiss() {
		// Only a showing window is dismissed; any exception is printed and dropped.
		try {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
