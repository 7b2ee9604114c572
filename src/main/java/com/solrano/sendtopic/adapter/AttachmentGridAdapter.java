/*
 * Base adapter for the compose screen's attachment grids, which builds every cell fresh in
 * getView. A cell is either an add tile whose tap calls onAdd, or a FrameLayout holding the
 * subclass's createContent view with a red × in the top-right corner. Tapping × does not remove
 * anything here. It posts a Message with what=removeWhat and obj=the bound item to the shared
 * handler, and that handler's handleMessage does the removal. Subclasses decide which position is
 * the add tile and what getCount reports.
 */
package com.solrano.sendtopic.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrano.sendtopic.fragment.ComposePostFragment;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sjgslib.bean.TopicAttachmentBean;

import java.util.List;

/**
 * 发帖页附件格子：每项带删除按钮（通知handler，what=removeWhat，obj=该项），另有一格添加按钮
 */
abstract class AttachmentGridAdapter extends BaseAdapter {
	final FragmentActivity activity;
	final ComposePostFragment fragment;
	/**
	 * Same list object the caller passed in. The adapter only reads it, so changes made elsewhere
	 * show after notifyDataSetChanged.
	 */
	final List<TopicAttachmentBean> list;
	final Handler handler;
	/**
	 * Sent as Message.what so one handler can tell which grid a delete tap came from.
	 */
	final int removeWhat;

	AttachmentGridAdapter(FragmentActivity activity, ComposePostFragment fragment, List<TopicAttachmentBean> list,
			Handler handler, int removeWhat) {
		this.activity = activity;
		this.fragment = fragment;
		this.list = list;
		this.handler = handler;
		this.removeWhat = removeWhat;
	}

	/** 该位置是添加按钮 */
	abstract boolean isAddItem(int position);

	abstract void onAdd();

	abstract View createContent(TopicAttachmentBean item, int position);

	@Override
	public int getCount() {
		// Counts every list entry. A subclass that appends an add tile past the end must override
		// this.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end, such as an add tile at list.size(), yields null instead of
		// throwing.
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cell height of 80dp in pixels. The delete button's side padding is derived from it as
		// size/10.
		int size = AppUtils.dipToPx(activity, 80);
		View view;
		if (isAddItem(position)) {
			TextView add = new TextView(activity);
			add.setText("+");
			add.setTextSize(30);
			add.setGravity(Gravity.CENTER);
			add.setBackgroundColor(Color.LTGRAY);
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onAdd();
				}
			});
			view = add;
		} else {
			// Final so the click listener captures this exact object. The handler then removes it
			// by object, not by a position that may have shifted by the time of the tap.
			final TopicAttachmentBean item = list.get(position);
			FrameLayout cell = new FrameLayout(activity);
			cell.addView(createContent(item, position), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView delete = new TextView(activity);
			delete.setText("×");
			delete.setTextSize(18);
			delete.setTextColor(Color.RED);
			delete.setPadding(size / 10, 0, size / 10, 0);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.obtainMessage(removeWhat, item).sendToTarget();
				}
			});
			cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			view = cell;
		}
		// Grid children take AbsListView.LayoutParams. Width fills the column and height is fixed
		// at size.
		view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
		return view;
	}
}
