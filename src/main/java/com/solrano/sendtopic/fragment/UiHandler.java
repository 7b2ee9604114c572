/*
 * Carries out the removals the grid adapters request by message, where what picks the grid and obj
 * is the item. An item with a local path is first dropped from CAPP's upload selection and the
 * article's adjunctMap. It is then removed from the matching fragment list, that adapter is
 * refreshed, and its counter is updated.
 */
package com.solrano.sendtopic.fragment;

import android.os.Handler;
import android.os.Message;

import com.solrano.sendtopic.bean.CAPP;
import com.solrano.sjgslib.bean.TopicAttachmentBean;

/**
 * 附件列表中删除一项：what=1图片，2附件，3网络链接；obj为该项
 */
class UiHandler extends Handler {
	static final int REMOVE_PIC = 1;
	static final int REMOVE_RES = 2;
	static final int REMOVE_NET_URL = 3;

	final ComposePostFragment fragment;

	UiHandler(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages whose obj is not an attachment are ignored.
		if (!(msg.obj instanceof TopicAttachmentBean)) {
			return;
		}
		TopicAttachmentBean item = (TopicAttachmentBean) msg.obj;
		if (item.localurl != null) {
			CAPP.removeUploadList(item.localurl);
			fragment.article.adjunctMap.remove(item.localurl);
		}
		if (msg.what == REMOVE_PIC) {
			fragment.picList.remove(item);
			fragment.picAdapter.notifyDataSetChanged();
			// The picture and file lists also hold the empty-path entry that their adapters render
			// as the add tile. The link list has no such entry and uses updateCount.
			fragment.updateCountMinusOne(fragment.picNumber, fragment.picList);
		} else if (msg.what == REMOVE_RES) {
			fragment.resList.remove(item);
			fragment.resAdapter.notifyDataSetChanged();
			fragment.updateCountMinusOne(fragment.attNumber, fragment.resList);
		} else if (msg.what == REMOVE_NET_URL) {
			fragment.netUrlList.remove(item);
			// Links are also removed from article.neturlList directly, since removing them from
			// adjunctMap alone would leave them in that list.
			fragment.article.neturlList.remove(item);
			fragment.netUrlAdapter.notifyDataSetChanged();
			fragment.updateCount(fragment.netUrlNumber, fragment.netUrlList);
		}
	}
}
