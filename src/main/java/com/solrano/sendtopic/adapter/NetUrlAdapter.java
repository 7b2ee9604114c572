/*
 * Grid of web-link attachments in which each cell shows the item's title and URL on two lines. One
 * extra add tile after the last item starts AddNetUrlAct from the fragment with request code 10,
 * so the result returns to the fragment. Delete taps reach the handler with what=3.
 */
package com.solrano.sendtopic.adapter;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solrano.sendtopic.AddNetUrlAct;
import com.solrano.sendtopic.fragment.ComposePostFragment;
import com.solrano.sjgslib.bean.TopicAttachmentBean;

import java.util.List;

/**
 * 发帖页的网络链接格子（标题和地址），最后加一格添加链接
 */
public class NetUrlAdapter extends AttachmentGridAdapter {

	public NetUrlAdapter(FragmentActivity activity, ComposePostFragment fragment, List<TopicAttachmentBean> list,
			Handler handler) {
		super(activity, fragment, list, handler, 3);
	}

	@Override
	public int getCount() {
		// One more than the list size for the trailing add tile. For example, 2 links give 3
		// cells, with the add tile at position 2.
		return list.size() + 1;
	}

	@Override
	boolean isAddItem(int position) {
		return position == list.size();
	}

	@Override
	void onAdd() {
		fragment.startActivityForResult(new Intent(activity, AddNetUrlAct.class), 10);
	}

	@Override
	View createContent(TopicAttachmentBean item, int position) {
		TextView text = new TextView(activity);
		text.setText(item.title + "\n" + item.httpurl);
		text.setTextSize(11);
		text.setGravity(Gravity.CENTER);
		return text;
	}
}
