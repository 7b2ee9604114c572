/*
 * Fills score, rank, identity images and medal icons on MyselfOtherAct when profile info arrives.
 * A null result or missing info hides score, rank and award instead. Unlike the own-profile
 * callback, it does not check isMyself, set the name or clear jobLayout before adding icons.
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

class MyselfOtherInfoCallback implements MyInfoAtPersonListener {

	final MyselfOtherAct activity;

	MyselfOtherInfoCallback(MyselfOtherAct act) {
		activity = act;
	}

	@Override
	public void onMyInfoLoaded(MyInfoPageBean result) {
		if (result != null && result.info != null) {
			activity.scoreText.setText(result.info.validcent + "");
			activity.rankText.setText(result.info.rank + "");
			activity.scoreText.setVisibility(View.VISIBLE);
			activity.rankText.setVisibility(View.VISIBLE);
			MyInfoBean info = result.info;
			List<MedalBean> icons = result.medalslist;
			// 显示身份标识
			try {
				Log.v("iconlist", "身份标识：" + result.iconlist);
				if (TextUtils.isEmpty(result.iconlist)) {
					activity.identityText.setVisibility(View.GONE);
				} else {
					// The static helper on MyselfAct appends the identity images into this
					// activity's jobLayout.
					MyselfAct.showImageStrip(activity.context, activity.jobLayout, result.iconlist);
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.identityText.setVisibility(View.GONE);
			}
			// 显示勋章
			if (icons != null) {
				// Medal icons go after the identity images, at size 15.
				RichTextUtils.addMedalIcons(activity.context, activity.jobLayout,
						icons, 15);
			}
		} else {
			activity.scoreText.setVisibility(View.GONE);
			activity.rankText.setVisibility(View.GONE);
			activity.awardText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAtPersonLoaded(AtPersonPageBean result) {

	}

}
