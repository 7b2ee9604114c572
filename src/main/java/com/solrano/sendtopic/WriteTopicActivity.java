/*
 * Hosts ComposePostFragment for writing a new post or continuing a stored draft, and queues the
 * finished post for background sending. The fragment holds the same Article object, and the finish
 * button calls its submit. onSubmit, the ArticleSubmitListener callback, validates the post and
 * stores it. It then registers it with SendingActivity and offers it to SendService.sendQueue
 * before starting the service. Back or cancel closes an empty post, or else asks whether to save
 * it as a draft. The CAPP upload list is cleared on create and again on destroy.
 */
package com.solrano.sendtopic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.MessageUtils;
import com.solrano.parts.R;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.bean.Article;
import com.solrano.sendtopic.bean.CAPP;
import com.solrano.sendtopic.db.dao.ArticleStore;
import com.solrano.sendtopic.fragment.ComposePostFragment;
import com.solrano.sendtopic.fragment.dialog.ConfirmDialog;
import com.solrano.sendtopic.listener.ArticleSubmitListener;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.send.SendService;

import java.util.Date;

/**
 * 发帖页面：在forumid论坛发新帖，isinrequesttopic为true时发求助（问答）帖；
 * 带id时继续编辑该草稿。提交后交给发送队列（SendService）
 */
public class WriteTopicActivity extends FragmentActivity implements View.OnClickListener, ArticleSubmitListener {
	String logTag = "WriteTopicActivity";
	Article article;
	ComposePostFragment sender;
	ConfirmDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_recommend_c5_3);
		findViewById(R.id.phone_act_head_imbtn_cancel_id).setOnClickListener(this);
		findViewById(R.id.phone_act_head_imbtn_finish_id).setOnClickListener(this);
		// The shared upload list is cleared before anything loads, so files picked earlier are not
		// carried into this post.
		CAPP.clearUploadList();

		Intent intent = getIntent();
		int draftId = intent.getIntExtra("id", 0);
		if (draftId > 0) {
			// If the id finds no stored draft, a new post is created instead.
			article = ArticleStore.findById(this, draftId);
		}
		if (article == null) {
			int userId = intent.getIntExtra("userid", UserInfo.userId);
			// cid is 1 for a help (question) post when isinrequesttopic is true, otherwise 0.
			int cid = intent.getBooleanExtra("isinrequesttopic", false) ? 1 : 0;
			article = new Article(userId, readForumId(intent), "", cid);
		}
		sender = new ComposePostFragment();
		sender.article = article;
		// 草稿已有附件时载入
		sender.composeLocation = article.adjunctList.size() > 0 ? 6 : 0;
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.add(R.id.id_containerBody, sender);
		trans.commit();
	}

	/** forumid可能以int或字符串传入 */
	private int readForumId(Intent intent) {
		// Reading the raw extra accepts both forms: 5 and "5" both give forum 5, while a missing
		// or non-numeric value gives 0.
		Object value = intent.getExtras() == null ? null : intent.getExtras().get("forumid");
		try {
			return value == null ? 0 : Integer.parseInt(value.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.phone_act_head_imbtn_cancel_id) {
			handleBack();
		} else if (v.getId() == R.id.phone_act_head_imbtn_finish_id) {
			sender.submit();
		}
	}

	boolean validateInput(String title, String content) {
		// Limits are a title of 3 to 30 characters and content of 9 to 4000. The first broken rule
		// shows its message and returns false, so a 2-character title fails even with valid
		// content.
		if (title.length() < 3) {
			MessageUtils.showMessage(this, R.string.len_title_3);
		} else if (title.length() > 30) {
			MessageUtils.showMessage(this, R.string.len_title_30);
		} else if (content.length() < 9) {
			MessageUtils.showMessage(this, R.string.len_content_9);
		} else if (content.length() > 4000) {
			MessageUtils.showMessage(this, R.string.len_content_4k);
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onSubmit(Article article) {
		if (!validateInput(article.topicBean.title, article.topicBean.content)) {
			return;
		}
		// The post is stored as sending before it is queued, and SendingActivity.reload matches
		// the stored copy by id, so it is listed once.
		article.topicBean.addtime = new Date().getTime();
		article.setArticleState(Article.STATE_SENDING);
		new ArticleStore(this).update(article);
		SendingActivity.addArticle(article);
		SendService.sendQueue.offer(article);
		startService(new Intent(this, SendService.class));
		AppUtils.hideKeyboard(this);
		ToastUtil.showToast(this, "帖子正在后台发送");
		finish();
	}

	void handleBack() {
		sender.setActive(false);
		// A post with no title, no content and no attachments closes without asking.
		if (TextUtils.isEmpty(article.topicBean.title) && TextUtils.isEmpty(article.topicBean.content)
				&& article.adjunctList.size() == 0) {
			finish();
			return;
		}
		View.OnClickListener saveListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				article.topicBean.addtime = new Date().getTime();
				article.setArticleState(Article.STATE_DRAFT);
				new ArticleStore(WriteTopicActivity.this).update(article);
				// Saving as a draft also drops the post from sendingTopics, so the sending list
				// shows it as a draft.
				SendingActivity.onDraftSaved(article);
				AppUtils.hideKeyboard(WriteTopicActivity.this);
				finish();
			}
		};
		View.OnClickListener quitListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		confirmDialog = new ConfirmDialog().setup(saveListener, quitListener, getString(R.string.tip_quit_yes),
				getString(R.string.tip_quit_no), getString(R.string.tips_ask_back_edit));
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		confirmDialog.show(ft, "dialog");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed with true, so the activity does not close before handleBack has
		// checked for unsaved content.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cleared again here so this post's selections do not outlive the screen.
		CAPP.clearUploadList();
		super.onDestroy();
	}
}
