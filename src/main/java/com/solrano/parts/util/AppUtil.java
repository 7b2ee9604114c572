package com.solrano.parts.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ListView;

/**
 * 应用信息和首页列表底部
 */
public class AppUtil {

	/** 应用号(站点号) */
	public static int getAppId(Context context) {
		return CommonUtils.getSid(context);
	}

	/** 版本检测用的渠道号 */
	public static int getLogoId(Context context) {
		return CommonUtils.getChannelId(context);
	}

	public static int getVersionCode(Context context) {
		return CommonUtils.getVersionCode(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		return CommonUtils.isNetworkConnected(context);
	}

	/** 预装版本: 安装在系统分区 */
	public static boolean isPreloadVersion(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	/** 第一页: 底部放回列表最后 */
	public static void initFooter(ListView list, View footer) {
		CommonUtils.showView(list, footer);
	}

	/** 翻页: 显示底部 */
	public static void updateFooter(ListView list, View footer) {
		CommonUtils.showView(list, footer);
	}
}
