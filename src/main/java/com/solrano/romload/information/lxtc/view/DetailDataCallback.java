/*
 * Handles the ROM detail reply for RomDetailAct. It closes the loading dialog first. On success it
 * stores the detail, ROM info, picture list and ROM id on the activity, fills the header views,
 * and calls initPager.
 */
package com.solrano.romload.information.lxtc.view;

import android.text.TextUtils;

import com.solrano.parts.util.ToastUtil;
import com.solrano.romload.information.framework.bean.PicInfo;
import com.solrano.romload.information.framework.bean.RomDetail;
import com.solrano.romload.information.framework.bean.RomInfo;
import com.solrano.romload.information.lxtc.util.ContentCallback;

import java.util.ArrayList;

/**
 * rom详情读取完成: 显示基本信息并建立图片/评论页
 */
class DetailDataCallback implements ContentCallback<RomDetail> {
	final RomDetailAct activity;

	DetailDataCallback(RomDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(RomDetail data) {
		activity.dismissLoading();
		// A missing romentity also counts as failure. The server msg is shown when present;
		// otherwise a generic failure text is shown.
		if (data == null || data.errortype > 0 || data.romentity == null) {
			ToastUtil.showToast(activity, (data == null || TextUtils.isEmpty(data.msg)) ? "读取数据失败" : data.msg);
			return;
		}
		RomInfo rom = data.romentity;
		activity.romDetail = data;
		activity.romInfo = rom;
		// A null picture list becomes an empty list, so readers of picInfoList can iterate without
		// a null check.
		activity.picInfoList = data.piclist == null ? new ArrayList<PicInfo>() : data.piclist;
		activity.detailRomId = rom.romid;
		activity.titleView.setText(rom.romname);
		activity.versionView.setText(rom.version);
		activity.authorView.setText("作者：" + rom.author);
		activity.authorNameView.setText(rom.author);
		activity.downloadCountView.setText(rom.downloads + "次下载");
		// The view named ratingView receives the size text.
		activity.ratingView.setText(rom.size);
		// Reached only on success, after all the activity fields above are filled.
		activity.initPager();
	}
}
