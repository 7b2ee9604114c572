/*
 * Resolves the forum a new post goes to. The saved config from AppDisplayConfig wins. Otherwise a
 * UaForumInfo is built from preference values.
 */
package com.solrano.sendtopic.forum.util;

import android.content.Context;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.util.AppDisplayConfig;

/**
 * 发帖所在论坛
 */
public class SendTopicUtil {

	/** 当前论坛：保存的机型论坛，没有则取最近进入的论坛 */
	public static UaForumInfo getForumInfo(Context context) {
		UaForumInfo info = AppDisplayConfig.getUaForumInfo(context);
		if (info == null) {
			// Fallback reads the prefs keys pid, forumid and forumtitle, which default to 0, 0 and
			// an empty title when nothing was saved.
			info = new UaForumInfo(PrefsUtil.getInt(context, "pid", 0), 0, PrefsUtil.getInt(context, "forumid", 0),
					"", "", PrefsUtil.getString(context, "forumtitle", ""));
		}
		return info;
	}
}
