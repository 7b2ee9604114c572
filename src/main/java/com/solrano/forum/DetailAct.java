/*
 * Shows one forum topic with its replies and lets the user reply, reward, share and manage it.
 * onCreate reads the topic id from the intent and binds the views. setupData then calls loadTopic,
 * which runs a TopicDetailTask with a listener built on this activity. bindDetail picks a
 * presenter subclass and a middle layout from the topic type, then configures that presenter. The
 * presenter is the shared state that later menu actions, lifecycle hooks, reply sending and
 * onActivityResult all read. The reward header keeps totalCent, totalReward and up to four avatar
 * icons in step through bindReward and addReward.
 */
package com.solrano.forum;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrano.common.log.LogUtil;
import com.solrano.common.util.MessageUtils;
import com.solrano.common.user.UserInfo;
import com.solrano.lexunspecalwindow.customerview.AnimLinearlayout;
import com.solrano.lexunspecalwindow.util.SpecialWindowUtils;
import com.solrano.login.dialog.DialogUtils;
import com.solrano.mtbz.reply.AttachmentPhotoPage;
import com.solrano.mtbz.reply.AttachmentView;
import com.solrano.mtbz.reply.TopicDetailPresenter;
import com.solrano.mtbz.reply.SendReplyHelper;
import com.solrano.mtbz.reply.VotePageView;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.mtbz.task.TopicDetailTask;
import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.mtbz.util.PostContentRenderer;
import com.solrano.mtbz.view.PostTipsDialog;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.model.FaceEditor;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sendtopic.model.VoiceController;
import com.solrano.share.helper.ShareHelper;
import com.solrano.sjgslib.bean.AdvVoteBean;
import com.solrano.sjgslib.bean.AdvVoteItemBean;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.TopicRewardBean;
import com.solrano.sjgslib.bean.TopicVoteBean;
import com.solrano.sjgslib.db.VoteRecordDao;
import com.solrano.sjgslib.pagebean.TopicDetailPageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailAct extends BaseFragmentActivity {
	private Resources resources;

	/**
	 * forumKind is derived in bindDetail: 1 when the topic cid is 1, otherwise 2. topicKind is
	 * topicType reduced to the values bindDetail knows, with 0 for anything else.
	 */
	private int forumKind;
	private int topicType;
	private int topicKind;
	private int topicCid;

	final String logTag = "DetailAct";
	public final int pageSize = 20;

	public FaceEditor faceEditor;

	boolean hasLoaded = false;
	public List<RlyBean> pendingFloors;

	ImageView avatarView;
	ImageButton deleteAttachButton;
	TextView uploadSizeText;
	TextView uploadNameText;
	ProgressBar uploadProgress;
	Button sendButton;
	TextView identityText;
	TextView topicStateText;
	public TopicDetailPresenter presenter;
	EditText commentEdit;
	LinearLayout attachLayout;
	private View moreButton;
	/**
	 * Read from the "topicid" extra, with 0 when it is absent. loadTopic, shareLink, reloadSelf
	 * and the type-4 vote check all use this value.
	 */
	int topicId;
	View detailView;
	private boolean isLoggedIn;
	View commentTotalLayout;
	View reportLayout;
	private View hasManagerView;
	private View notReportView;
	PopupWindow confirmPopup;
	PopupWindow passwordPopup;
	EditText passwordEdit;
	PopupWindow moreMenuPopup;

	private OnClickListener detailClickListener = new DetailClickListener(this);
	private OnClickListener userClickListener = new UserClickListener(this);

	/**
	 * Starts false and only bindDetail's updateManageFlag sets it, when the topic author is the
	 * current user. Once true it is never reset here. It decides whether the edit item appears in
	 * the more menu.
	 */
	boolean canManage = false;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so anything the base class reads during its own onCreate
		// already sees 1.
		tagMode = 1;
		super.onCreate(savedInstanceState);
		// Any exception anywhere in this setup is printed and followed by CommonUtils.restartApp
		// instead of leaving a half-built screen.
		try {
			Intent i = getIntent();
			if (i != null) {
				topicId = i.getIntExtra("topicid", 0);
			}
			setContentView(R.layout.phone_ace_post_detail_c7_flash);
			doubleBackExit = false;
			resources = getResources();
			// The hardware-acceleration window flag is only requested on API 14 and above.
			if (Build.VERSION.SDK_INT >= 14) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
			loadLoginInfo();
			// The login state is sampled once here and handed to the presenter in bindDetail, so a
			// later login does not change it on this screen.
			isLoggedIn = loginManager.isLogin();
			findViews();
			initRewardViews();
			// Created after findViews, where initDefaultExecutor ran, and before setupData starts
			// loading. It therefore exists when bindDetail passes it to the presenter and when
			// onActivityResult inserts text or attachments.
			replyHelper = new SendReplyHelper(this, executor);
			bindListeners();
			setupData();

		} catch (Exception e) {
			e.printStackTrace();
			// Restarts the app when setup fails.
			CommonUtils.restartApp((Context) this);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		detailView = findViewById(R.id.ace_detail);
		// Hidden until bindDetail has built a presenter, so an empty page never shows while
		// loading or after a failed load.
		detailView.setVisibility(View.GONE);
		moreButton = findViewById(R.id.phone_act_head_imbtn_more_id);
		detailLayout = (LinearLayout) findViewById(R.id.ace_detail_layout);
		commentTotalLayout = findViewById(R.id.community_detail_comment_total_layout);
		refreshView = findViewById(R.id.phone_ace_btn_refresh_id);
		refreshImage = (ImageView) findViewById(R.id.phone_ace_btn_refresh_img_id);
		commentEdit = (EditText) findViewById(R.id.ace_endit_comment_content_id);
		// Called inside findViews, so it has run before onCreate passes executor on to
		// SendReplyHelper.
		initDefaultExecutor();
		attachLayout = (LinearLayout) findViewById(R.id.phone_ace_upload_res);
		avatarView = (ImageView) findViewById(R.id.phone_ace_img_icon);
		deleteAttachButton = (ImageButton) findViewById(R.id.phone_ace_att_img_delete_id);
		uploadSizeText = (TextView) findViewById(R.id.phone_ace_upload_size);
		uploadNameText = (TextView) findViewById(R.id.phone_ace_upload_name);
		uploadProgress = (ProgressBar) findViewById(R.id.ace_outbox_send_progress_bar_id);
		sendButton = (Button) findViewById(R.id.leuxn_btn_send_id);
		identityText = (TextView) findViewById(R.id.phone_ace_shenfen_id);
		topicStateText = (TextView) findViewById(R.id.ace_topic_state);
		reportLayout = findViewById(R.id.report_layout);
		hasManagerView = findViewById(R.id.has_manager);
		notReportView = findViewById(R.id.not_report);
		faceLayout = (LinearLayout) findViewById(R.id.sjgs_face_include_total_layout);
		detailTotalLayout = (AnimLinearlayout) findViewById(R.id.sjgs_detail_total_layout);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		setCallback(new RefreshCallback(this));
		moreButton.setOnClickListener(new MoreMenuOpenListener(this));

		detailView.setOnTouchListener(new DetailTouchListener(this));
		refreshView.setOnClickListener(new DetailBackListener(this));
		// The avatar and the nickname row share one listener instance, so both open the same
		// target.
		findViewById(R.id.ace_post_img_head_id).setOnClickListener(userClickListener);
		findViewById(R.id.ace_detail_nick_userid_layout).setOnClickListener(userClickListener);
		hasManagerView.setOnClickListener(detailClickListener);
		notReportView.setOnClickListener(detailClickListener);
	}

	@Override
	protected void setupData() {
		super.setupData();
		// The emoji editor's view is added hidden and bound to the outer layout and the comment
		// box. setupData also runs again on request 101, which reloads the topic too.
		faceEditor = new FaceEditor(activity);
		faceLayout.addView(faceEditor.getView());
		faceEditor.setVisibility(View.GONE);
		faceEditor.bind(detailTotalLayout, commentEdit);
		// The report bar appears only when the "managerReport" extra is true. Its two buttons
		// share detailClickListener.
		if (getIntent().getBooleanExtra("managerReport", false)) {
			reportLayout.setVisibility(View.VISIBLE);
		}
		loadTopic();

	}

	/**
	 * 跳转用户详细资料页
	 * @param uid
	 * @param nick
	 * @param head
	 */
	void openUserProfile(int uid, String nick, String head) {
		// Nothing happens unless the logged-in user has right 1 and the target uid differs from
		// the current user, so tapping your own avatar is ignored.
		if (loadLoginInfo().hasRight(1) && uid != UserInfo.userId) {

			Intent mIntent = new Intent(context, MyselfOtherAct.class);
			mIntent.putExtra("userid", uid);
			mIntent.putExtra("nick", nick);
			mIntent.putExtra("avatar", head);
			mIntent.putExtra("ismyself", false);
			startActivity(mIntent);
		}
	}

	/**
	 * 在后台线程记录打开过的帖子
	 * @param title--帖子标题
	 * @param topicId--帖子id，为0时不记录
	 */
	public void recordHistory(String title, int topicId) {
		// The runnable is always built, but a thread starts only for a non-zero id. Each call with
		// a non-zero id starts a new thread.
		HistoryUpdateRunnable mUpdateTask = new HistoryUpdateRunnable(this, topicId, title);
		if (topicId != 0) {
			new Thread(mUpdateTask).start();
		}
	}

	/**
	 * 判断权限值中是否包含指定的标志位
	 * @param current--权限值
	 * @param dest--标志位
	 * @return
	 */
	public boolean hasFlag(int current, int dest) {
		// Bitwise test. For example, current = 16385 (16384 | 1) with dest 1 gives 1 > 0, so true;
		// with dest 64 it gives 0, so false.
		return (current & dest) > 0;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The presenter only exists after the topic has loaded, hence the null checks. Each
		// WebView is paused with the activity.
		if (presenter != null && presenter.webViews != null) {
			for (WebView wv : presenter.webViews) {
				wv.onPause();
			}
		}
		// Voice playback is stopped on pause, and any exception from it is swallowed.
		try {
			VoiceController.getInstance(context).stopPlaying();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The switch has only a default branch, so every topic type resumes the WebViews and stops
		// voice playback the same way.
		switch (topicType) {
		default:
			if (presenter != null && presenter.webViews != null) {
				for (WebView wv : presenter.webViews) {
					wv.onResume();
				}
			}

			try {
				VoiceController.getInstance(context).stopPlaying();
			} catch (Exception e) {
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent i = getIntent();
		if (i != null) {
			// When the caller passed to_main_page = 1, the main screen is opened on tab 0 as this
			// screen goes away.
			if (i.getIntExtra("to_main_page", 0) == 1) {
				Intent mIntent = new Intent(activity, DefaultAct.class);
				DefaultAct.selectTab(0);
				activity.startActivity(mIntent);
			}
		}
		BaseApplication.debugFlag = false;
		// Releases the static emoji bitmaps and the presenter and editor, so nothing from this
		// page is held after it closes.
		recycleEmojiCache();
		attachment = null;
		lastInputTime = 0;
		if (presenter != null) {
			presenter.release();
			presenter = null;
		}
		if (faceEditor != null) {
			faceEditor.release();
			faceEditor = null;
		}
	}

	/**
	 * Recycles every bitmap in the static PostContentRenderer.bitmapCache that is not already
	 * recycled, then empties that shared map. Any later renderer use therefore starts with an
	 * empty cache. Setting the local variable to null does not affect the static field.
	 */
	private void recycleEmojiCache() {
		try {
			Map<String, Bitmap> map = PostContentRenderer.bitmapCache;
			if (map != null) {
				Bitmap b = null;
				for (String s : map.keySet()) {
					b = map.get(s);
					if (b != null && !b.isRecycled()) {
						b.recycle();
						Log.v(logTag, "---删除缓存表情--" + s);
					}
					b = null;
				}
				map.clear();
				map = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The value is stored under "lastinputtime" in the default shared preferences, and 0 means
	 * never saved.
	 */
	final long getLastInputTime() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getLong("lastinputtime", 0);
	}

	void saveLastInputTime(long time) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously on the calling thread.
		prefs.edit().putLong("lastinputtime", time).commit();
	}

	View.OnClickListener passwordConfirmListener = new PasswordConfirmListener(this);

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Dialog id 20 builds the upload wait dialog and keeps it in waitDialog so it can be
		// dismissed later. Every other id goes to the base class.
		if (id == 20) {
			waitDialog = DialogUtils.createWaitDialog(this, getString(R.string.waitfor_upload_fimg_mm));
			dialog = waitDialog;
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	ProgressDialog waitDialog;

	/**
	 * Does nothing for a null page. topicType and topicCid are only updated when the topic id is
	 * positive; otherwise the earlier values, 0 at first, stay. topicType is then reduced to
	 * topicKind, and topicKind chooses the presenter class and the middle layout. For example,
	 * type 103 gives the resources layout with AttachmentPhotoPage, while an unknown type such as
	 * 42 becomes 0 and is shown as an attachment list.
	 */
	void bindDetail(TopicDetailPageBean pageBean) {
		if (pageBean != null) {
			// This static label is reset on every bind, and type 81 replaces it below, so it
			// always matches the topic bound last.
			PostContentRenderer.forumType = "帖子";
			TopicBean info = pageBean.topic;
			if (pageBean.forum != null) {
				setTitleText(pageBean.forum.forumname);
			}

			if (info != null && info.topicid > 0) {
				topicType = info.topictype;
				topicCid = info.cid;
				recordHistory(info.title, info.topicid);// 记录打开过的帖子
			}
			if (info != null) {
				updateManageFlag(pageBean.canmanage, info.userid);
			}
			// cid 1 gives forumKind 1. Any other cid, including 0 when no valid topic came back,
			// gives 2.
			if (topicCid == 1) {
				forumKind = 1;
			} else {
				forumKind = 2;
			}
			int layoutId = R.layout.phone_ace_post_middle_vote;
			// Every branch of the next switch overwrites this, so the initial true never reaches
			// the presenter.
			boolean voted = true;
			switch (topicType) {
			case 4:
				topicKind = 4;
				break;
			case 5:
				topicKind = 5;
				break;
			case 41:
				topicKind = 41;
				break;
			case 81:
				topicKind = 81;
				PostContentRenderer.forumType = "祝福帖";
				break;
			case 101:
				topicKind = 101;
				break;
			case 102:
				topicKind = 102;
				break;
			case 103:
				topicKind = 103;
				break;
			case 104:
				topicKind = 104;
				break;
			case 105:
				topicKind = 105;
				break;
			case 106:
				topicKind = 106;
				break;
			case 107:
				topicKind = 107;
				break;
			default:
				topicKind = 0;
				break;
			}
			switch (topicKind) {
			case 81:
			case 5:
				layoutId = R.layout.phone_ace_post_middle_composite;
				voted = false;
				presenter = new AttachmentView(context);
				break;

			case 4:
				layoutId = R.layout.phone_ace_post_middle_vote;
				voted = false;
				VoteRecordDao checker = new VoteRecordDao(context);
				// The local vote record is checked for the current user against the topicId from
				// the intent. If a vote exists, the finished-vote layout is used instead of the
				// voting one.
				if (checker.hasVoted(UserInfo.userId, topicId)) {
					voted = true;
					layoutId = R.layout.phone_ace_post_middle_vote_finish;
				}
				presenter = new VotePageView(context);
				break;
			case 41:
				Log.v(logTag, "VOTE_gaoji===================");
				AdvVoteBean advV = pageBean.advvotetopic;
				// Runs before bindPageBean, so the presenter receives the topic and vote list
				// already rewritten from the advanced-vote data.
				convertAdvVote(pageBean);
				voted = false;
				layoutId = R.layout.phone_ace_post_middle_vote;
				checker = new VoteRecordDao(context);
				// Here the vote record is looked up by the advanced vote's own topicid rather than
				// the intent's topicId.
				if (checker.hasVoted(UserInfo.userId, advV.topicid)) {
					voted = true;
					layoutId = R.layout.phone_ace_post_middle_vote_finish;
				}
				presenter = new VotePageView(context);
				break;
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
				layoutId = R.layout.phone_ace_post_middle_resources;
				voted = false;
				presenter = new AttachmentPhotoPage(context);
				break;
			default:
				voted = false;
				layoutId = R.layout.phone_ace_post_middle_composite;
				//万一获取不到对应的，也尝试当作附件列表显示
				presenter = new AttachmentView(context);
				break;
			}
			Log.v(logTag, "TK=" + topicKind + ", TC=" + forumKind);
			// Everything is set on the presenter before loadAll runs last, so rendering sees the
			// mode, vote state, page bean, layout, rights and callbacks. manageRight is also what
			// showMoreMenu later tests for menu items.
			presenter.setApplication(application);
			presenter.setExecutor(executor);
			presenter.setDetailMode(topicKind, forumKind);
			presenter.setVoted(voted);
			presenter.bindPageBean(pageBean);
			presenter.setLoggedIn(isLoggedIn);
			presenter.addLayoutView(layoutId);
			presenter.manageRight = pageBean.manageright;
			presenter.canManageReply = pageBean.canrlymanage;
			presenter.pageState = pageBean.isblack;
			presenter.extraState = pageBean.iscanhide;
			presenter.replyCallback = new LoadMoreReplyListener(this);
			presenter.replyHelper = new ReplyClickCallback(this);
			presenter.extraHelper = new UserClickCallback(this);
			presenter.voteHelper = new BestAnswerCallback(this, info);
			presenter.setDetailCallback(replyHelper);
			presenter.loadAll();
			detailView.setVisibility(View.VISIBLE);
			if (identityText != null) {
				// A null or empty icon list hides the identity line; otherwise the tags are drawn
				// from it.
				if (TextUtils.isEmpty(pageBean.iconlist)) {
					identityText.setVisibility(View.GONE);
				} else {
					MyselfAct.showIdentityTags(identityText, pageBean.iconlist, context, executor);
				}
			}

			StringBuilder sb = new StringBuilder();
			// A positive isFoot shows the pinned-to-bottom notice. The builder is fresh on each
			// bind, so the text does not accumulate.
			if (info != null && info.isFoot > 0) {
				topicStateText.setVisibility(View.VISIBLE);
				sb.append("本贴已固底\n");
				topicStateText.setText(sb);
			} else {
				topicStateText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示密码输入框
	 * @param message
	 * @param clickListener
	 * @param tag--确定按钮的tag
	 */
	void showPasswordDialog(String message, OnClickListener clickListener, Object tag) {
		// The popup is built once and cached, so the message is applied only on the first call,
		// and only when it is non-empty. Every call does replace the confirm button's tag and
		// listener, then shows the popup centered and shifted 100 px up.
		if (passwordPopup == null) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.gsj_postoperation_passwordbtn, null);
			passwordEdit = (EditText) contentView.findViewById(R.id.ace_edit_customer_dialog_content);
			passwordEdit.setFocusable(true);
			TextView tv = ((TextView) contentView.findViewById(R.id.ace_list_customer_dialog_content));
			if (message != null && !message.equals("")) {
				tv.setText(message);
			}
			contentView.findViewById(R.id.ace_white_dialog_negative_btn).setOnClickListener(new DetailDismissNegativeListener(this));

			passwordPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			passwordPopup.setFocusable(true);
		}
		View view = passwordPopup.getContentView().findViewById(R.id.ace_white_dialog_positive_btn);
		view.setTag(tag);
		view.setOnClickListener(clickListener);
		passwordPopup.showAtLocation(detailView, Gravity.CENTER, 0, -100);
	}

	/**
	 * 显示确认提示框，标题或内容为空时使用默认文字
	 * @param title
	 * @param message
	 * @param clickListener
	 * @param tag--确定按钮的tag
	 */
	final void showTwoButtonDialog(String title, String message, OnClickListener clickListener, Object tag) {
		// Unlike the password popup, this one is rebuilt each time and any previous one is
		// dismissed first, so only one is ever open. Only a null title or message falls back to
		// the default text; an empty string is shown as given.
		if (confirmPopup != null) {
			confirmPopup.dismiss();
			confirmPopup = null;
		}
		View contentView = LayoutInflater.from(this).inflate(R.layout.tips_two_btn_normal, null);
		View positive = contentView.findViewById(R.id.ace_white_dialog_positive_btn);
		positive.setTag(tag);
		positive.setOnClickListener(clickListener);
		contentView.findViewById(R.id.ace_white_dialog_negative_btn).setOnClickListener(new DetailDismissPositiveListener(this));
		((TextView) contentView.findViewById(R.id.ace_list_customer_dialog_title))
				.setText(title == null ? "温馨提示" : title);
		((TextView) contentView.findViewById(R.id.ace_list_customer_dialog_content))
				.setText(message == null ? "是否确定执行此操作？" : message);
		confirmPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		confirmPopup.showAtLocation(detailView, Gravity.CENTER, 0, 0);
	}

	View.OnClickListener moreMenuClickListener = new MoreMenuClickListener(this);

	/**
	 * 更新帖子更改权限
	 * @param canmanage--帖子管理的权限
	 * @param userid
	 */
	private void updateManageFlag(int canmanage, int userid) {
		// The flag can only move from false to true. The canmanage argument is only written to the
		// log.
		if (canManage == false) {
			canManage = userid == UserInfo.userId;
		}
		Log.v(logTag, " info.canmanage:" + canmanage + "  -   " + canManage);
	}

	/**
	 * Rewrites pageBean in place. The topic takes the advanced vote's ids, user and score, and its
	 * description becomes all content-part msgs joined. Each vote item becomes a TopicVoteBean
	 * with itemno = rid and text = itemname + itemremark, with "///" turned into line breaks. For
	 * example, "A" plus "x///y" gives "Ax" and "y" on two lines. The resulting list replaces
	 * topicvotelist.
	 */
	private void convertAdvVote(TopicDetailPageBean pageBean) {
		//设置主贴
		AdvVoteBean advV = pageBean.advvotetopic;
		TopicBean topic = pageBean.topic;
		topic.topicid = advV.topicid;
		topic.forumid = advV.forumid;
		topic.userid = advV.userid;
		topic.score = advV.score;
		//转换投票主题内容
		String str = "";
		for (PartContentBean part : advV.contentlist) {
			str += part.msg;
		}
		topic.descrip = str;
		//转换投票选项
		List<TopicVoteBean> list = new ArrayList();
		for (AdvVoteItemBean i : pageBean.advvoteitemlist) {
			TopicVoteBean v = new TopicVoteBean();
			v.itemno = i.rid;
			v.topicid = i.topicid;
			v.tcontent = i.itemname + i.itemremark;
			v.tcontent = v.tcontent.replaceAll("///", "\n");
			v.tnum = i.votenums;
			list.add(v);
		}

		Log.v(logTag, "str:" + str + "  vote size:" + list.size());
		pageBean.topicvotelist = list;
	}

	/**
	 * These openers read presenter.topic, so they rely on bindDetail having already created the
	 * presenter.
	 */
	final  void openModerator() {
		Intent mIntent = new Intent(context, ModeratorRecommendAct.class);
		mIntent.putExtra("topic", presenter.topic);
		startActivity(mIntent);
	}

	final  void openMove() {
		Intent mIntent = new Intent(context, ZTMoveAct.class);
		mIntent.putExtra("topic", presenter.topic);
		startActivity(mIntent);
	}

	final  void openManage() {
		Intent mIntent = new Intent(context, ManagerTopicAct.class);
		mIntent.putExtra("topic", presenter.topic);
		mIntent.putExtra("manageright", presenter.manageRight);
		mIntent.putExtra("isBlack", presenter.pageState);
		// Request 119 comes back in onActivityResult, where isDelete closes this screen and
		// refresh reloads it.
		startActivityForResult(mIntent, 119);
	}

	final  void openReport() {
		Intent mIntent = new Intent(context, ReportAct.class);
		mIntent.putExtra("topic", presenter.topic);
		startActivity(mIntent);
	}

	/** 举报处理（1 已处理，0 不处理）：记到服务器后回到举报列表并刷新 */
	final  void setManageFlag(int flag) {
		Log.v(logTag, "report flag:" + flag);
		// A new CallbackTask runs for each call, with the flag carried by its listener.
		new CallbackTask().setListener(new ReportHandleTask(this, flag)).execute();
	}

	/**
	 * Returns RESULT_OK with refresh = true to the caller, then closes.
	 */
	final  void finishWithRefresh() {
		Intent data = new Intent();
		data.putExtra("refresh", true);
		setResult(RESULT_OK, data);
		finish();
	}

	OnClickListener confirmListener = new PopupMenuClickListener(this);

	final  void openModify() {
		Intent mIntent = new Intent(context, ModifyTopicActivity.class);
		mIntent.putExtra("topicid", presenter.topic.topicid);
		mIntent.putExtra("title", presenter.topic.title);
		mIntent.putExtra("tk", topicKind);
		// Request 120 comes back in onActivityResult, where refresh = true triggers reloadSelf.
		startActivityForResult(mIntent, 120);
	}

	LinearLayout detailLayout;
	/**
	 * The popup and all item visibility are set up only on the first call and then cached. Later
	 * rights changes are therefore not reflected, and if the presenter was still null then, the
	 * right-dependent items keep their layout defaults and get no listeners. The manageRight bits
	 * used are: 16384 for good-topic recommend, 1 for manage and moderator recommend, 256 for
	 * import, and 64 for close. Edit follows canManage, and delete is shown only to the topic's
	 * author.
	 */
	final  void showMoreMenu() {
		if (moreMenuPopup == null) {
			try {
				LayoutInflater mInflater = LayoutInflater.from(this);
				View mView = mInflater.inflate(R.layout.phone_ace_more_menu, null);
				menuOneView = mView.findViewById(R.id.phone_ace_more_menu_one);
				menuTwoView = mView.findViewById(R.id.phone_ace_more_menu_two);
				menuThreeView = mView.findViewById(R.id.phone_ace_more_menu_third);
				reverseOrderText = (TextView) mView.findViewById(R.id.phone_ace_text_reverse_order_id);
				collectNoteIcon = (ImageView) mView.findViewById(R.id.phone_ace_img_collect_note_id);//收藏图标
				reverseOrderIcon = (ImageView) mView.findViewById(R.id.phone_ace_img_reverse_order_id);
				shareView = mView.findViewById(R.id.phone_ace_more_menu_share);
				moreMenuPopup = new PopupWindow(mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
				// A PopupWindow needs a background drawable for outside touches and back to
				// dismiss it on older platform versions; the empty BitmapDrawable supplies one.
				moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());

				manageMenuView = mView.findViewById(R.id.phone_ace_more_menu_manage);//管理

				if (presenter != null) {
					View goodNote = mView.findViewById(R.id.phone_ace_more_tui_good_note);//精品推荐
					if (goodNote != null) {
						goodNote.setVisibility(hasFlag(presenter.manageRight, 16384) ? View.VISIBLE : View.GONE);
						goodNote.setOnClickListener(moreMenuClickListener);
					}
					View reportNote = mView.findViewById(R.id.phone_ace_more_report_note);//举报
					if (reportNote != null) {
						reportNote.setOnClickListener(moreMenuClickListener);
					}
					View wapNote = mView.findViewById(R.id.phone_ace_text_wap_note);
					if (wapNote != null) {
						wapNote.setOnClickListener(moreMenuClickListener);
					}
					View manage = mView.findViewById(R.id.phone_ace_more_menu_manage);//管理
					if (manage != null) {
						manage.setVisibility(hasFlag(presenter.manageRight, 1) ? View.VISIBLE : View.GONE);
						manage.setOnClickListener(moreMenuClickListener);
					}
					View recommend = mView.findViewById(R.id.phone_ace_more_moderator_recommend);
					if (recommend != null) {
						recommend.setVisibility(hasFlag(presenter.manageRight, 1) ? View.VISIBLE : View.GONE);
						recommend.setOnClickListener(moreMenuClickListener);
					}
					View importTopic = mView.findViewById(R.id.phone_ace_more_import_topic);
					if (importTopic != null) {
						importTopic.setVisibility(hasFlag(presenter.manageRight, 256) ? View.VISIBLE : View.GONE);
						importTopic.setOnClickListener(moreMenuClickListener);
					}
					View edit = mView.findViewById(R.id.phone_ace_more_edit_note);//编辑
					if (edit != null) {
						edit.setVisibility(canManage ? View.VISIBLE : View.GONE);
						edit.setOnClickListener(moreMenuClickListener);
					}
					View closeNote = mView.findViewById(R.id.phone_ace_more_end_note);
					if (closeNote != null) {
						closeNote.setVisibility(hasFlag(presenter.manageRight, 64) ? View.VISIBLE : View.GONE);
						closeNote.setOnClickListener(moreMenuClickListener);
					}
					View deleteNote = mView.findViewById(R.id.phone_ace_more_delete_note);
					if (deleteNote != null) {
						deleteNote.setVisibility(presenter.topic.userid == UserInfo.userId ? View.VISIBLE : View.GONE);
						deleteNote.setOnClickListener(moreMenuClickListener);
					}
				}

				bindMenuListeners();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private View menuOneView;
	private View menuTwoView;
	TextView reverseOrderText;
	private ImageView collectNoteIcon;
	ImageView reverseOrderIcon;
	private View menuThreeView;
	private View shareView;
	private View refreshView;

	ImageView refreshImage;

	/**
	 * 弹出菜单各项的点击事件
	 **/
	private void bindMenuListeners() {

		if (menuOneView != null) {
		}

		// The reverse-order item only gets a listener when a presenter already exists at build
		// time.
		if (menuTwoView != null && presenter != null) {
			menuTwoView.setOnClickListener(new ReverseOrderClickListener(this));
		}

		if (menuThreeView != null) {
			menuThreeView.setOnClickListener(new FavoriteClickListener(this));
		}

		if (shareView != null) {
			shareView.setOnClickListener(new RefreshClickListener(this));
		}
	}
	private View manageMenuView;

	final  void share() {

		if (presenter != null && presenter.topic != null) {
			SpecialWindowUtils.dismiss(activity);
			// A non-positive sid falls back to 12. Here it is only logged.
			int sid = CommonUtils.getSid(DetailAct.this);
			sid = sid > 0 ? sid : 12;
			LogUtil.log(sid + "");
			ShareHelper helper = new ShareHelper(activity);
			helper.setShareType(1);
			helper.setCallback(new ShareCallback(this));
			helper.show();
		} else {
			ToastUtil.showErrorToast(context, "读取数据失败");
		}
	}

	@Override
	protected void finishWithResult() {
		// While the presenter has a WebChrome handler, back only asks it to hide the custom view
		// and the activity stays open. Otherwise each WebView is blanked before the base finish
		// runs.
		if (presenter != null && presenter.webChromeHandler != null) {
			presenter.webChromeHandler.onHideCustomView();
		} else {
			if (presenter != null && presenter.webViews != null) {
				for (WebView wv : presenter.webViews) {
					wv.loadData("", "text/html; charset=UTF-8", null);
					wv.destroyDrawingCache();
				}
			}
			super.finishWithResult();
		}
	}

	/**
	 * Starts a fresh copy of this screen for the same topic and finishes this one, so edited or
	 * managed content is reloaded from scratch. It reads presenter.topic, so it must only run
	 * after a load.
	 */
	private void reloadSelf() {
		Intent i = new Intent(context, DetailAct.class);
		i.putExtra("topicid", topicId);
		i.putExtra("title", presenter.topic.title);
		i.putExtra("topictype", topicType);
		context.startActivity(i);
		finish();
	}

	/**
	 * synchronized so overlapping calls do not start their tasks at the same time. When offline it
	 * only shows the no-network status; otherwise it clears that status and starts a new
	 * TopicDetailTask.
	 */
	final  synchronized void loadTopic() {

		if (!CommonUtils.isNetworkConnected(context)) {
			showErrorStatus(R.string.public_text_no_network, true, R.drawable.leuxn_ico_wifi_gray);
		} else {
			hideErrorStatus();
			ToastUtil.showToast(activity, "正在加载中...");
			TopicDetailTask task = new TopicDetailTask(activity);
			task.setContext(context).setTopicId(topicId);
			task.setListener(new TopicDetailLoadedListener(this));
			task.execute();
		}

	}

	/**
	 * Request code for the @-user picker handled in onActivityResult.
	 */
	private static final int EDIT_CHOICE_USER = 121;

	private AnimLinearlayout detailTotalLayout;
	private LinearLayout faceLayout;

	public SendReplyHelper replyHelper;
	/**
	 * Holds the last inserted @ text so it can be removed before a new one is inserted, keeping at
	 * most one in the reply box.
	 */
	private String atUserText;

	public Handler quitListener = new DetailHandler(this);
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run on the
	 * UI thread.
	 */
	private final Handler mainHandler = new Handler();

	public void refreshReplies() {
		// Runs only when a presenter exists and its isLoggedIn is false. The refresh icon spins
		// with a linear interpolator, and the animation callback is set before loadReplies(true)
		// starts.
		if (presenter != null && !presenter.isLoggedIn) {
			Animation a = AnimationUtils.loadAnimation(activity, R.anim.sql_detail_reply_refresh_anim);
			if (refreshImage != null && a != null) {
				a.setInterpolator(new LinearInterpolator());
				refreshImage.startAnimation(a);
			}
			presenter.setRefreshCallback(new DetailAnimationCallback(this));
			presenter.loadReplies(true);
		}
	}

	public void updateOnMainThread() {
		// Background code can call this to have ScrollToBottomRunnable run on the UI thread.
		mainHandler.post(new ScrollToBottomRunnable(this));
	}

	protected void shareLink() {
		long sec = System.currentTimeMillis();
		// The host suffix comes from the current milliseconds mod 3: 0 gives none, 1 gives "2" and
		// 2 gives "3". For example, 3001 ms gives 1, so "2". The topic id is appended and the page
		// opens in a web view.
		int temp = (int) (sec % 3);
		String num = "";
		switch (temp) {
		case 1:
			num = "2";
			break;
		case 2:
			num = "3";
			break;
		default:
			break;
		}

		String url = "http://bbs" + num + ".forum.example/touch/bbs_detail.aspx?topicid=" + topicId;
		CommonUtils.openWebView(activity, url);
	}

	/**
	 * Runs in onCreate after findViews. The reward button gets LoginClickListener.
	 */
	void initRewardViews() {
		centText = (TextView) findViewById(R.id.id_ks_fen);
		rewardIconLayout = (LinearLayout) findViewById(R.id.ace_post_headicon_ks);
		rewardPeopleText = (TextView) findViewById(R.id.id_ks_people_num);
		rewardButton = (Button) findViewById(R.id.id_btn_ks);
		rewardButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * Sends operation 120 for the given page on the current topic, then shows a waiting toast. It
	 * needs presenter.topic to be set.
	 */
	private void fetchRewardInfo(int currentPage) {
		TopicOperationTask task = new TopicOperationTask(activity);
		task.setTopic(presenter.topic);
		task.setPage(currentPage);
		task.setListener(new DetailDeleteCallback(this));
		task.setOperation(120);
		task.execute();
		ToastUtil.showToast(activity, "waiting...");
	}

	/**
	 * Copies the totals into fields that addReward later increments. Zero rewards show the
	 * placeholder text and reset the count. Otherwise a prefix is added when more than four people
	 * have rewarded, and at most four avatars are drawn. For example, totalreward 7 with a list of
	 * 6 gives the prefix, 7 and four icons. If the list is null, the icons and count from before
	 * are kept.
	 */
	void bindReward(TopicDetailPageBean pageBean) {
		totalCent = pageBean.totalcent;
		totalReward = pageBean.totalreward;
		centText.setText(pageBean.totalcent + "");
		String giveText = "";
		if (pageBean.totalreward == 0) {
			rewardPeopleText.setText("暂时没有人犒赏过");
			rewardShownCount = 0;
		} else {
			giveText = "";
			if (pageBean.totalreward > 4) {
				giveText += "等";
			}
			giveText += pageBean.totalreward + "人犒赏过";
			rewardPeopleText.setText(giveText);
			if (pageBean.rewardist != null) {
				rewardShownCount = pageBean.rewardist.size();
				rewardShownCount = rewardShownCount > 4 ? 4 : rewardShownCount;

				rewardIconLayout.removeAllViews();

				int size = CommonUtils.dipToPxInt(context, 30);
				for (int index = 0; index < rewardShownCount; index++) {
					ImageView icon = new ImageView(this);
					LayoutParams lp = new LayoutParams(size, size);
					lp.setMargins(0, 0, 10, 0);
					icon.setLayoutParams(lp);
					icon.setScaleType(ScaleType.CENTER_CROP);
					icon.setBackgroundResource(R.drawable.picture_default_small_img);
					rewardIconLayout.addView(icon);
					TopicRewardBean b = pageBean.rewardist.get(index);
					DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(OptionType.FACE_SAMLL);
					ImageLoader.getInstance().displayImage(b.headimg, icon, options);
				}
			}
		}
	}

	/**
	 * Updates the header locally after the current user rewards. Once the total passes four, the
	 * view at index 3, the fourth icon, is removed before the user's avatar is inserted at index
	 * 0, so four icons remain. For example, going from 4 to 5 removes one and adds one; going from
	 * 2 to 3 just adds one. A failed removal is printed and the insert still happens.
	 */
	final  void addReward(int cent) {
		totalCent += cent;
		totalReward++;
		rewardShownCount++;
		centText.setText(totalCent + "");
		String giveText = "";
		if (totalReward > 4) {
			giveText += "等";
		}
		giveText += totalReward + "人犒赏过";
		rewardPeopleText.setText(giveText);
		try {
			if (totalReward > 4) {
				rewardIconLayout.removeViewAt(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int size = CommonUtils.dipToPxInt(context, 30);
		ImageView icon = new ImageView(this);
		LayoutParams lp = new LayoutParams(size, size);
		lp.setMargins(0, 0, 10, 0);
		icon.setLayoutParams(lp);
		icon.setScaleType(ScaleType.CENTER_CROP);
		icon.setBackgroundResource(R.drawable.picture_default_small_img);
		rewardIconLayout.addView(icon, 0);

		DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(OptionType.FACE_SAMLL);
		ImageLoader.getInstance().displayImage(UserInfo.headImg, icon, options);
	}

	int totalCent;
	int totalReward;
	int rewardShownCount;

	TextView centText;
	TextView rewardPeopleText;

	LinearLayout rewardIconLayout;
	Button rewardButton;

	PostTipsDialog quitDialog;
	final  String dialogTag = "kaosDialog";

	void showQuitDialog() {
		FragmentManager fm = getSupportFragmentManager();
		// A new dialog is built on every call. The user's choice is delivered to the quitListener
		// handler.
		quitDialog = new PostTipsDialog().configure(null, null, getString(R.string.tip_quit_yes), getString(R.string.tip_quit_no), quitListener);
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		quitDialog.show(ft, dialogTag);
	}

	CheckPasswordCallback2 passwordCallback = new CheckPasswordCallback2(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are dispatched by request code, and the whole dispatch is wrapped so any
		// exception is only printed.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == 100 && data != null) {
				String msg = data.getStringExtra("msg");
				int msgUser = data.getIntExtra("msguser", 0);
				int rlyId = data.getIntExtra("rlyid", 0);
				// An empty reply text ends handling without touching the list type.
				if (TextUtils.isEmpty(msg)) {
					return;
				}
				if (presenter != null) {
					presenter.setListType(msgUser);
					presenter.sendReply(msg, rlyId);
				}
			} else if (requestCode == 101 && data != null) {
				// Re-runs setupData, which rebuilds the emoji editor and reloads the topic.
				setupData();
			} else if (requestCode == 119 && data != null) {
				boolean refresh = data.getBooleanExtra("refresh", false);
				boolean isDelete = data.getBooleanExtra("isDelete", false);
				// A delete result takes precedence over refresh.
				if (isDelete) {
					finishWithRefresh();
				} else if (refresh) {
					reloadSelf();
				}
			} else if (requestCode == 120 && data != null) {
				boolean refresh = data.getBooleanExtra("refresh", false);
				if (refresh) {
					reloadSelf();
				}
			} else if (requestCode == EDIT_CHOICE_USER && data != null) {
				// at_num 1, 3 and 4 map to fixed @ strings, and 0 resets the list type to 0. For
				// any other non-zero value atUserText keeps its previous text, which is removed
				// and then inserted again with the list type set to that value. The at_msg text is
				// inserted in every case.
				int atNum = data.getIntExtra("at_num", 0);
				if (atNum != 0) {
					if (!TextUtils.isEmpty(atUserText)) {
						replyHelper.removeText(atUserText);
					}
					if (atNum == 1) {
						atUserText = activity.getString(R.string.sjgs_choice_user_lz);
					} else if (atNum == 3) {
						atUserText = activity.getString(R.string.sjgs_choice_user_bz);
					} else if (atNum == 4) {
						atUserText = activity.getString(R.string.sjgs_choice_user_cbz);
					}
					if (!TextUtils.isEmpty(atUserText)) {
						MessageUtils.showMessage(activity.getApplicationContext(), "已" + atUserText);
						replyHelper.insertText(atUserText);
						presenter.setListType(atNum);
					}
				} else {
					presenter.setListType(0);
				}
				String reply = data.getStringExtra("at_msg");
				replyHelper.insertText(reply);
			} else if (requestCode == 103 && data != null) {
				try {
					String replyText = data.getStringExtra("sendmessage");
					if (presenter != null && !TextUtils.isEmpty(replyText)) {
						presenter.sendReply(replyText, 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 1010 && data != null) {
				String atta = data.getStringExtra("url");
				addAttachment(atta);
			} else if (requestCode == 1011) {
				if (data != null) {
					String filepath = data.getStringExtra("filePath");
					addAttachment(filepath);
				}
			} else if (requestCode == 1012) {
				addAttachment(replyHelper.replyContent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Empty or null paths are ignored. The file row is shown only when the file exists, but the
	 * attachment bean is built either way; for a missing file, File.length returns 0, so filesize
	 * is 0.
	 */
	private void addAttachment(String attPath) {
		if (!TextUtils.isEmpty(attPath)) {
			File file = new File(attPath);
			if (file.exists()) {
				replyHelper.showFileAttachment(attPath, file.length());
			}
			replyHelper.imageAttachment = new TopicAttachmentBean();
			replyHelper.imageAttachment.title = "";
			replyHelper.imageAttachment.localurl = attPath;
			replyHelper.imageAttachment.filesize = file.length();
			replyHelper.imageAttachment.exfiletype = FileNameUtils.getFileExtension(replyHelper.imageAttachment.localurl);
		}
	}

	ActionResultCallback actionCallback = new ActionResultCallback(this);
	TopicAttachmentBean attachment = null;
	long lastInputTime = 0;

	@Override
	protected void onStop() {
		if (replyHelper != null) {
			// Any running upload is cancelled before the base onStop.
			replyHelper.cancelUpload();
		}
		super.onStop();
	}

}
