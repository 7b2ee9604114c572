/*
 * Fills the brand list on the choose-phone screen: the first load builds the adapter, and later
 * loads append to it.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.PhonePPAdapter;
import com.solrano.mtbz.task.PhonePPListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.PhonePPBean;

import java.util.List;

/** 手机品牌回调 */
class PhoneBrandCallback implements PhonePPListener {
	final ChoosePhoneAct owner;

	PhoneBrandCallback(ChoosePhoneAct act) {
		owner = act;
	}

	@Override
	public void onPhonePPLoaded(List<PhonePPBean> list) {
		// A null list only hides the loading view and leaves the loading flag unchanged.
		if (list == null) {
			owner.hideLoading();
		} else {
			if (list.size() == 0) {
				ToastUtil.showToast(owner.context, "初始化品牌数据失败");
			} else {
				// Each entry is inserted at index 0, so the final order is -1, -2, 101 followed by
				// the loaded brands; the list must be modifiable.
				if (owner.adapter == null) {
					PhonePPBean bean = new PhonePPBean();
					bean.ppid = 101;
					bean.ppname = "综合专区|影音/摄影/下载";
					list.add(0, bean);
					bean = new PhonePPBean();
					bean.ppid = -2;
					bean.ppname = "高手论坛50强";
					list.add(0, bean);
					bean = new PhonePPBean();
					bean.ppid = -1;
					bean.ppname = "最近访问";
					list.add(0, bean);
					owner.adapter = new PhonePPAdapter(owner.context);
					owner.adapter.setItems(list);
					owner.listView.setAdapter(owner.adapter);
				} else {
					owner.adapter.addItems(list);
					owner.adapter.refresh();
				}
				owner.markLoaded();
				owner.listView.setVisibility(View.VISIBLE);
			}
			// This also runs for an empty list, which skips markLoaded.
			if (!owner.loaded) {
				owner.loading = false;
			}
			owner.hideLoading();
		}
	}
}
