/*
 * Grid of file attachments built the same way as PicAdapter: an entry with an empty localurl acts
 * as the add tile. Other entries show an icon above a one-line file name. The add tile starts
 * SelResActivity from the fragment with extra sel_goal=11 and request code 9. Deletes post what=2
 * to the handler.
 */
package com.solrano.sendtopic.adapter;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.sendtopic.SelResActivity;
import com.solrano.sendtopic.fragment.ComposePostFragment;
import com.solrano.sendtopic.loader.AttachmentLoader;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sjgslib.bean.TopicAttachmentBean;

import java.util.List;

/**
 * 发帖页的附件格子（图标和文件名），最后一格（空项）为添加附件
 */
public class ResAdapter extends AttachmentGridAdapter {

	public ResAdapter(FragmentActivity activity, ComposePostFragment fragment, List<TopicAttachmentBean> list,
			Handler handler) {
		super(activity, fragment, list, handler, 2);
	}

	@Override
	boolean isAddItem(int position) {
		return TextUtils.isEmpty(list.get(position).localurl);
	}

	@Override
	void onAdd() {
		Intent intent = new Intent(activity, SelResActivity.class);
		intent.putExtra("sel_goal", 11);
		fragment.startActivityForResult(intent, 9);
	}

	@Override
	View createContent(TopicAttachmentBean item, int position) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ImageView icon = new ImageView(activity);
		// A null loader makes AttachmentLoader fall back to its shared default for image files.
		// For apk files it fetches the app icon on a background thread.
		AttachmentLoader.load(activity, null, null, icon, null, item.localurl, item.title, position);
		// Height 0 with weight 1 gives the icon all the vertical space left after the name row.
		layout.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		TextView name = new TextView(activity);
		// The label comes from the local path, not from item.title.
		name.setText(FileNameUtils.getFileName(item.localurl));
		// Kept to one row so the label fits under the icon within the fixed 80dp cell height.
		name.setSingleLine(true);
		name.setTextSize(10);
		layout.addView(name);
		return layout;
	}
}
