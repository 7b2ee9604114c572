/*
 * Shows one list that merges the posts being sent, held in the static sendingTopics, with the
 * current user's stored posts from ArticleStore. The list reloads on every resume. It also reloads
 * whenever the handler gets message 100 from the receiver registered for
 * SendService.ACTION_SEND_SIZE. Tapping a stored, non-sending post reopens it in the modify screen
 * if it has a server topic id, or in WriteTopicActivity otherwise.
 */
package com.solrano.sendtopic;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.sendtopic.bean.Article;
import com.solrano.sendtopic.db.dao.ArticleStore;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.send.SendService;
import com.solrano.sendtopic.send.SendSizeBroadcastReciver;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 发送列表：正在发送的帖子、发送失败的帖子和草稿；点击草稿继续编辑
 */
public class SendingActivity extends Activity {
	/** 正在发送的帖子 */
	public static List<Article> sendingTopics = new CopyOnWriteArrayList<Article>();
	/** 排队等待发送的帖子 */
	public static Queue<Article> sendQueue = SendService.sendQueue;

	List<Article> items = new ArrayList<Article>();
	ListView listView;
	TextView emptyText;
	ArticleAdapter adapter = new ArticleAdapter();
	SendSizeBroadcastReciver sendSizeReceiver;

	/**
	 * Only message 100 triggers a reload; others are ignored. The handler is created with the
	 * activity on the UI thread, so reload runs there.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				reload();
			}
		}
	};

	/**
	 * Null or already listed articles are ignored, so a post is not added twice; the check uses
	 * Article.equals.
	 */
	public static void addArticle(Article article) {
		if (article != null && !sendingTopics.contains(article)) {
			sendingTopics.add(article);
		}
	}

	/** 帖子存为草稿，不再是发送中 */
	public static void onDraftSaved(Article article) {
		sendingTopics.remove(article);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = AppUtils.dipToPx(this, 12);
		TextView title = new TextView(this);
		title.setText("发送列表");
		title.setTextSize(18);
		title.setPadding(pad, pad, pad, pad);
		root.addView(title);
		emptyText = new TextView(this);
		emptyText.setText("没有正在发送的帖子和草稿");
		emptyText.setPadding(pad, pad, pad, pad);
		root.addView(emptyText);
		listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDraft(items.get(position));
			}
		});
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		sendSizeReceiver = new SendSizeBroadcastReciver(handler);
		// Registered here and unregistered in onDestroy, so the receiver can trigger reloads for
		// as long as the activity exists, paused or not.
		registerReceiver(sendSizeReceiver, new IntentFilter(SendService.ACTION_SEND_SIZE));
	}

	@Override
	protected void onResume() {
		super.onResume();
		reload();
	}

	@Override
	protected void onDestroy() {
		try {
			// An exception while unregistering is only logged, so onDestroy still completes.
			unregisterReceiver(sendSizeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	void reload() {
		items.clear();
		// Posts from sendingTopics come first, followed by the stored posts of UserInfo.userId.
		items.addAll(sendingTopics);
		ArticleStore store = new ArticleStore(this);
		for (Article draft : store.findByUser(UserInfo.userId)) {
			boolean sending = false;
			for (Article a : sendingTopics) {
				// A stored post matches a sending one only by an equal positive id, so that post
				// is not listed twice; ids of zero or below never match.
				if (a.id == draft.id && a.id > 0) {
					sending = true;
				}
			}
			if (!sending) {
				// The state change is made only on the in-memory copy shown here; nothing is
				// written back to the store.
				if (draft.state == Article.STATE_SENDING) {
					// 上次没有发完
					draft.state = Article.STATE_FAILED;
				}
				items.add(draft);
			}
		}
		store.close();
		emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	/** 继续编辑草稿：修改的帖子回到修改页面，新帖回到发帖页面 */
	void openDraft(Article article) {
		// Posts still sending and posts without a positive id cannot be reopened; the tap does
		// nothing.
		if (article.state == Article.STATE_SENDING || article.id <= 0) {
			return;
		}
		Intent intent;
		if (article.topicBean.topicid > 0) {
			// The modify screen is addressed by class name within this app's package rather than
			// by a class reference.
			intent = new Intent("com.solrano.sjgs.modifytopicact");
			intent.setClassName(this, "com.solrano.forum.ModifyTopicActivity");
			intent.putExtra("title", article.topicBean.title);
		} else {
			intent = new Intent(this, WriteTopicActivity.class);
			intent.putExtra("userid", article.topicBean.userid);
			intent.putExtra("forumid", article.topicBean.forumid);
		}
		// Both screens get the local draft id; WriteTopicActivity uses it to load the draft from
		// ArticleStore.
		intent.putExtra("id", article.id);
		startActivity(intent);
	}

	class ArticleAdapter extends BaseAdapter {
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
			TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(SendingActivity.this);
			int pad = AppUtils.dipToPx(SendingActivity.this, 12);
			text.setPadding(pad, pad, pad, pad);
			text.setGravity(Gravity.CENTER_VERTICAL);
			Article article = items.get(position);
			String state;
			if (article.state == Article.STATE_SENDING) {
				state = "发送中";
				if (article.totalSize > 0) {
					// Progress is sentSize*100/totalSize, so 300 sent of 1200 shows 25%. It is
					// skipped when totalSize is 0, which would divide by zero.
					state += " " + (article.sentSize * 100 / article.totalSize) + "%";
				}
			} else if (article.state == Article.STATE_FAILED) {
				state = "发送失败，点击重新编辑";
			} else {
				state = "草稿";
			}
			String title = TextUtils.isEmpty(article.topicBean.title) ? "(无标题)" : article.topicBean.title;
			text.setText(title + "\n" + state);
			return text;
		}
	}
}
