/*
 * Edits an existing forum topic through a compose fragment. initFromIntent picks one of two entry
 * paths: the "com.solrano.sjgs.modifytopicact" action reopens a saved Article from ArticleStore by
 * id, while any other intent builds a fresh Article from the topicid and title extras. Either path
 * starts LoadTopicContentTask when it finds a positive topic id. Submitting checks the title and
 * content lengths, then either sends the text in a background TopicUpdateTask or, when there are
 * local attachments, queues the draft to SendService and runs AttachmentUpdateTask. Back presses
 * go through handleBack, which closes silently when nothing changed and otherwise offers to save
 * the draft.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.MessageUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.SendingActivity;
import com.solrano.sendtopic.bean.Article;
import com.solrano.sendtopic.bean.CAPP;
import com.solrano.sendtopic.db.dao.ArticleStore;
import com.solrano.sendtopic.fragment.BasePostFragment;
import com.solrano.sendtopic.fragment.ComposePostFragment;
import com.solrano.sendtopic.fragment.dialog.ConfirmDialog;
import com.solrano.sendtopic.listener.ArticleSubmitListener;
import com.solrano.sendtopic.send.SendService;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.LogWriter;
import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.sjgslib.bean.TopicExBean;
import com.solrano.sjgslib.loader.CommentLoader;
import com.solrano.sjgslib.loader.PostLoader;

import java.util.Date;
import java.util.List;

/**
 * 修改帖子页面.
 */
public class ModifyTopicActivity extends FragmentActivity implements
		View.OnClickListener, ArticleSubmitListener {

	String logTag = "ModifyTopicActivity";

	/**
	 * Handler
	 */
	Handler handler = new ModifyTopicHandler(this);

	/**
	 * 帖子加载类
	 */
	PostLoader postLoader = new PostLoader(this);

	/**
	 * 回复列表加载类
	 */
	CommentLoader commentLoader = new CommentLoader(this);

	/**
	 * 帖子标签组
	 */
	List<TopicExBean> topicExList;

	/**
	 * 帖子id
	 */
	int topicId = 0;

	/**
	 * 列表位置
	 */
	int pos = 0;

	/**
	 * 发帖界面
	 */
	BasePostFragment sender;

	/**
	 * 是否是编辑模式
	 */
	boolean isEditMode = false;

	/**
	 * 草稿
	 */
	Article article;

	/**
	 * 取消按钮
	 */
	ImageButton cancelButton;

	/**
	 * 完成按钮
	 */
	ImageButton finishButton;

	/**
	 * 帖子标题
	 */
	String title;

	/**
	 * 帖子内容
	 */
	String content;

	/**
	 * 对话框标识
	 */
	final String dialogTag = "dialog";

	/**
	 * 确认取消时的对话框
	 */
	ConfirmDialog confirmDialog;

	/**
	 * 当前界面
	 */
	Activity hostActivity;

	/**
	 * 修改帖子需要的参数
	 */
	int tkValue;

	/***
	 * 初始化界面.
	 * **/
	public void initViews() {
		hostActivity = this;
		cancelButton = (ImageButton) findViewById(R.id.phone_act_head_imbtn_cancel_id);
		cancelButton.setOnClickListener(this);
		finishButton = (ImageButton) findViewById(R.id.phone_act_head_imbtn_finish_id);
		finishButton.setOnClickListener(this);
	}

	/***
	 * 绑定监听事件.
	 * **/
	public void initListeners() {

	}

	/***
	 * 从上一个页面获取需要的数据 .
	 * **/
	public void initFromIntent() {
		Intent intent = getIntent();
		// isEditMode, set here, is what makes saveDraft update the stored row instead of inserting
		// a new one.
		if ("com.solrano.sjgs.modifytopicact".equals(intent.getAction())) {
			isEditMode = true;
			// Only a positive draft id is accepted; -1, the default when the extra is missing,
			// closes the page with a retry toast.
			int articleId = intent.getIntExtra("id", -1);
			pos = intent.getIntExtra("pos", -1);
			title = intent.getStringExtra("title");
			if (articleId > 0) {
				article = ArticleStore.findById(this, articleId);
				if (article != null) {
					if (article.topicBean != null) {
						topicId = article.topicBean.topicid;
						if (topicId > 0) {
							new LoadTopicContentTask(this).execute();
						} else {
							MessageUtils.showText(this, "帖子id错误");
							finish();
						}
					}
				}
			} else {
				finish();
				ToastUtil.showToast(hostActivity, "请重试");
			}
		} else {
			topicId = intent.getIntExtra("topicid", -1);
			pos = intent.getIntExtra("pos", -1);
			title = intent.getStringExtra("title");
			Log.i(logTag, "title:--" + title + "-----" + topicId);
			if (topicId > 0) {
				new LoadTopicContentTask(this).execute();
			} else {
				MessageUtils.showText(this, "帖子id错误");
				finish();
			}
			// tk is read only on this path, so tkValue stays 0 in edit mode.
			tkValue = intent.getIntExtra("tk", 0);
			// The new Article uses 555 both in the constructor call and in topicBean.cid, and its
			// id and topicid both hold topicId.
			article = new Article(UserInfo.userId, 0, "", 555);
			article.topicBean.id = topicId;
			article.topicBean.cid = 555;
			article.topicBean.title = title;
			article.topicBean.topicid = topicId;
		}
	}

	/***
	 * 添加fragment到activity.
	 * **/
	void addFragment(ComposePostFragment composePostFragment) {
		// A null fragment is ignored. commitAllowingStateLoss lets the add go through even after
		// the activity state was saved, where commit would throw; any other exception is printed
		// and swallowed.
		if (composePostFragment != null) {
			try {
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction trans = fm.beginTransaction();
				trans.add(R.id.id_containerBody, composePostFragment);
				trans.commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.phone_act_head_imbtn_cancel_id) {
			System.out.println(logTag + "     back  ");
			handleBack();
		} else if (id == R.id.phone_act_head_imbtn_finish_id) {
			// submit is skipped while no compose fragment has been assigned to sender.
			if (sender != null) {
				sender.submit();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_recommend_c5_3);
		initViews();
		initFromIntent();
		initListeners();
	}

	// 处理返回
	private void handleBack() {
		// The fragment is deactivated before the decision, even when the confirm dialog is shown
		// afterwards.
		if (sender != null) {
			sender.setActive(false);
		}
		// 如果草稿为空，直接退出
		if (article == null) {
			finish();
			// 如果用户编辑前后的内容没有发生变化，不作提示
		} else {
			if (article != null) {
				if (article.topicBean != null) {
					// Compares the draft against the title and content fields; if neither changed
					// and there are no local or network attachments, nothing would be lost, so the
					// page closes without asking.
					if (article.topicBean.title.equals(title)
							&& article.topicBean.content.equals(content)
							&& (article.adjunctMap.size() <= 0)
							&& (article.neturlList.size() <= 0)) {
						finish();
					} else {
						showBackConfirm();
					}
				} else {
					finish();
				}
			} else {
				finish();
			}
		}

	}

	/**
	 * 保存草稿.
	 */
	public boolean saveDraft(Article article) {
		// Refuses a fully empty draft, meaning an empty title, empty content and no local
		// attachments, and reports it; network attachments are not counted here.
		if (TextUtils.isEmpty(article.topicBean.title)
				&& TextUtils.isEmpty(article.topicBean.content)
				&& (article.adjunctMap.size() == 0)) {
			MessageUtils.showMessage(this, R.string.len_content_no);
			return false;
		}
		// addtime is stamped in milliseconds since the epoch on every save.
		article.topicBean.addtime = new Date().getTime();
		LogWriter.writeLog(logTag + "  开始保存帖子" + article.topicBean.title);
		System.out.println(logTag + "开始保存帖子" + article.topicBean.content);
		if (isEditMode) {
			new ArticleStore(this).update(article);
		} else {
			new ArticleStore(this).insert(article);
		}
		return true;
	}

	void showBackConfirm() {
		BackClickListener cl = new BackClickListener(this);
		SaveDraftClickListener tr = new SaveDraftClickListener(this);
		String str = getString(R.string.tips_ask_back_edit);

		FragmentManager fm = getSupportFragmentManager();
		// The save-draft listener and the back listener are passed in the same order as the yes
		// and no labels that follow.
		confirmDialog = new ConfirmDialog().setup(tr,
				cl,
				getString(R.string.tip_quit_yes),
				getString(R.string.tip_quit_no),
				str);
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		confirmDialog.show(ft, dialogTag);
	}

	public boolean validateInput(String title, String content) {
		boolean validate = false;
		// The bounds are inclusive: the title must be 3 to 30 characters and the content 9 to
		// 4000. Only the first failing check is reported; for example, a 2-character title gives
		// len_title_3 whatever the content length.
		if (title.length() < 3) {
			MessageUtils.showMessage(this, R.string.len_title_3);
		} else if (title.length() > 30) {
			MessageUtils.showMessage(this, R.string.len_title_30);
		} else if (content.length() < 9) {
			MessageUtils.showMessage(this, R.string.len_content_9);
		} else if (content.length() > 4000) {
			MessageUtils.showMessage(this, R.string.len_content_4k);
		} else {
			validate = true;
		}
		return validate;
	}

	@Override
	public void onSubmit(Article article) {
		String title = article.topicBean.title;
		String content = article.topicBean.content;
		List<TopicAttachmentBean> neturlList = article.neturlList;
		if (validateInput(title, content)) {
			// The branch depends on the local attachment list. With none, TopicUpdateTask sends
			// the title, the content and the network attachment urls. Otherwise the activity's own
			// draft is marked state 1, added to SendingActivity, queued on SendService.sendQueue,
			// the service is started and AttachmentUpdateTask runs alongside.
			if (article.adjunctList.size() <= 0) {
				// A plain Thread keeps the task off the UI thread, so this method returns at once.
				new Thread(new TopicUpdateTask(this, title, content, neturlList))
						.start();
			} else {
				System.out.println(logTag + "start send......");
				SendingActivity.addArticle(this.article);
				// 发送帖子
				this.article.setArticleState(1);
				SendService.sendQueue.offer(this.article);
				Intent sendIntent = new Intent(this, SendService.class);
				startService(sendIntent);
				AppUtils.hideKeyboard(this);
				new Thread(new AttachmentUpdateTask(this, title, neturlList))
						.start();
			}
		}
	}

	@Override
	protected void onDestroy() {
		CAPP.clearUploadList();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is intercepted, and it is consumed, so the default finish
		// never runs and handleBack decides whether to close.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
