/*
 * Fills MyselfAct's own-profile panel when profile info arrives. If the page is not the current
 * user's, or the result or its info is missing, the score, rank, award and identity views are
 * hidden. Otherwise score and rank are shown, and the name falls back to the activity's stored
 * nick. The topic index is forwarded, and jobLayout is rebuilt with identity images followed by
 * medal icons. The at-person callback does nothing.
 */
package com.solrano.forum;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.solrano.mtbz.task.MyInfoAtPersonListener;
import com.solrano.mtbz.util.RichTextUtils;
import com.solrano.sjgslib.bean.MedalBean;
import com.solrano.sjgslib.bean.MyInfoBean;
import com.solrano.sjgslib.pagebean.AtPersonPageBean;
import com.solrano.sjgslib.pagebean.MyInfoPageBean;

import java.util.List;

/**
 * 个人信息监听
 */
class MyselfInfoCallback implements MyInfoAtPersonListener {

	final MyselfAct activity;

	MyselfInfoCallback(MyselfAct act) {
		activity = act;
	}

	@Override
	public void onMyInfoLoaded(MyInfoPageBean result) {
		if (activity.isMyself == false || result == null
				|| result.info == null) {
			activity.scoreText.setVisibility(View.GONE);
			activity.rankText.setVisibility(View.GONE);
			activity.awardText.setVisibility(View.GONE);
			activity.identityText.setVisibility(View.GONE);
			
		} else {
			MyInfoBean info = result.info;
			// Concatenating with an empty string always hands setText text, so a numeric field is
			// not taken as a resource id.
			activity.scoreText.setText(info.validcent + "");
			activity.rankText.setText(info.rank + "");
			activity.scoreText.setVisibility(View.VISIBLE);
			activity.rankText.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(info.nick)) {
				activity.nameText.setText(activity.nick);
			} else {
				activity.nameText.setText(info.nick);
			}
			Log.v(MyselfAct.logTag, "-myself--------------info.nick-" + info.nick);
			activity.positionText.setVisibility(View.GONE);
			Log.v(MyselfAct.logTag, "职务:" + info.job);
			activity.onIndexChanged(result.topicnewrly);
			List<MedalBean> icons = result.medalslist;
			// Clearing first keeps repeated loads, such as after a refresh, from stacking
			// duplicate identity and medal icons.
			activity.jobLayout.removeAllViews();
			
			// 显示身份标识
			try {
				Log.v(MyselfAct.logTag, "身份标识：" + result.iconlist);
				if (TextUtils.isEmpty(result.iconlist)) {
					activity.identityText.setVisibility(View.GONE);
				} else {
					MyselfAct.showImageStrip(activity.context, activity.jobLayout, result.iconlist);
				}
			} catch (Exception e) {
				// Any failure while building the identity strip hides the identity label, but
				// medals are still added below.
				e.printStackTrace();
				activity.identityText.setVisibility(View.GONE);
			}
	
			// 显示勋章
			if (icons != null) {
				// Medal icons are added at size 15 into the same layout, after the identity
				// images.
				RichTextUtils.addMedalIcons(activity.context, activity.jobLayout, icons, 15);
			}
		}
	}

	@Override
	public void onAtPersonLoaded(AtPersonPageBean result) {
		
	}

}
