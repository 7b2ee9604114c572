/*
 * Routes a tap on a More menu row by the type of the CategoryItem in the row's
 * CommunityMoreViewHolder tag. Views without such a tag, null items and unknown types do nothing,
 * and any exception is only printed.
 */
package com.solrano.forum;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solrano.common.util.PrefsUtil;
import com.solrano.parts.util.ToastUtil;
import com.solrano.login.utils.LoginChecker;
import com.solrano.mtbz.adapter.CommunityMoreViewHolder;
import com.solrano.mtbz.net.CategoryItem;
import com.solrano.parts.util.CommonUtils;

class MoreItemClickListener implements View.OnClickListener {

	final MoreAct activity;

	MoreItemClickListener(MoreAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {

			if (v != null && v.getTag() != null
					&& v.getTag() instanceof CommunityMoreViewHolder) {
				CommunityMoreViewHolder holder = (CommunityMoreViewHolder) v
						.getTag();
				CategoryItem client = holder.item;
				if (client != null) {
					// type: 1 web link, 2 app list, 3 lottery, -1 settings
					if (client.type == 1) {
						if (TextUtils.isEmpty(client.url))
							ToastUtil.show(activity.activity, "很抱歉，获取网络地址失败");
						else if ("手机资料".equals(client.title)) {
							int pid = PrefsUtil.getInt(activity, "pid", 0);
							CommonUtils.openUrl(activity.activity,
									client.url + pid);
						} else {
							StringBuilder sb = new StringBuilder();
							sb.append(client.url);
							// The token parameter is joined with & when the address already has a
							// query and with ? otherwise: "a/b" becomes "a/b?lxt=T", while
							// "a/b?x=1" becomes "a/b?x=1&lxt=T".
							if (client.url.indexOf("?") >= 0)
								sb.append("&lxt=");
							else
								sb.append("?lxt=");
							LoginChecker loginChecker = new LoginChecker(
									activity);
							sb.append(loginChecker.getToken());
							CommonUtils
									.openUrl(activity.activity, sb.toString());
						}
					} else if (client.type == 2) {
						Intent intent = new Intent(activity.activity,
								SolranoAppAct.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.activity.startActivity(intent);
					} else if (client.type == 3) {
						activity.startLottery();
					} else if (client.type == -1) {
						// When setup is disabled, the settings row finishes the activity with a
						// result instead.
						if (activity.setupEnabled) {
							Intent intent = new Intent(
									activity.context, SetUpAct.class);
							activity.startActivity(intent);
						} else {
							activity.finishWithResult();
						}
					}
				}
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

}
