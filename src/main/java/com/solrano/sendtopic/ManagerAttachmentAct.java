/*
 * Lists the attachments of topic topicId passed in the topicexlist extra, and deletes one on the
 * server when it is tapped. The list, adapter and empty label all read the items field. A delete
 * posts deltopicex.aspx on a background thread. Then, on the UI thread, it removes the item and
 * refreshes the views. The deleting flag allows one delete at a time.
 */
package com.solrano.sendtopic;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sjgslib.bean.TopicExBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理帖子topicId已有的附件（topicexlist）：点击一项删除
 */
public class ManagerAttachmentAct extends Activity {
	int topicId;
	List<TopicExBean> items = new ArrayList<TopicExBean>();
	AttachmentAdapter adapter = new AttachmentAdapter();
	TextView emptyText;
	/**
	 * True while a delete request is in flight; taps are ignored until the UI-thread callback
	 * clears it, whether the request succeeded or failed.
	 */
	boolean deleting = false;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topicId = getIntent().getIntExtra("topicId", 0);
		// A missing extra leaves items empty, so the screen shows only the no-attachments label.
		List<TopicExBean> list = (List<TopicExBean>) getIntent().getSerializableExtra("topicexlist");
		if (list != null) {
			items.addAll(list);
		}
		int pad = AppUtils.dipToPx(this, 12);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("管理附件（点击删除）");
		title.setTextSize(18);
		title.setPadding(pad, pad, pad, pad);
		root.addView(title);
		emptyText = new TextView(this);
		emptyText.setText("没有附件");
		emptyText.setPadding(pad, pad, pad, pad);
		root.addView(emptyText);
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				delete(items.get(position));
			}
		});
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// Set once the list is built; with no attachments only the empty label is visible.
		emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
	}

	void delete(final TopicExBean item) {
		if (deleting) {
			return;
		}
		deleting = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final BasePageBean result = ApiHelper.post(ManagerAttachmentAct.this, "deltopicex.aspx",
						ApiHelper.params("topicid", topicId, "exid", item.exid), new BasePageBean());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						deleting = false;
						// Only errortype 0 counts as success. The item is removed from the local
						// list only then, so a failed delete keeps it listed and shows the server
						// message or a default text.
						if (result != null && result.errortype == 0) {
							items.remove(item);
							adapter.notifyDataSetChanged();
							emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
							ToastUtil.showToast(ManagerAttachmentAct.this, "附件已删除");
						} else {
							ToastUtil.showToast(ManagerAttachmentAct.this,
									result == null || TextUtils.isEmpty(result.msg) ? "删除失败" : result.msg);
						}
					}
				});
			}
		}).start();
	}

	class AttachmentAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are plain TextViews: a recycled TextView is reused, any other convertView is
			// replaced by a new one.
			TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(
					ManagerAttachmentAct.this);
			int pad = AppUtils.dipToPx(ManagerAttachmentAct.this, 12);
			text.setPadding(pad, pad, pad, pad);
			TopicExBean item = items.get(position);
			// Shows the attachment title, or the file name taken from actpath when the title is
			// empty.
			text.setText(TextUtils.isEmpty(item.title) ? FileNameUtils.getFileName(item.actpath) : item.title);
			return text;
		}
	}
}
