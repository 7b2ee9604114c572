/*
 * Drives the comment section of a reply screen. init binds views from the hosting ReplyActivity,
 * attaches the send, edit-field and face-button listeners, and pushes topic and listener settings
 * into the ReplyAdapter. Replies are posted through postReply and loaded through loadReplies, and
 * their callbacks (CommentPostCallback, CommentListCallback) write back into this panel's fields,
 * such as replyCount, replyFloors, currentPage and hasPosted. topic and adapter must be assigned
 * before init, because updateViews dereferences both and checkFootState reads topic.
 */
package com.solrano.mtbz.reply;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.login.utils.LoginChecker;
import com.solrano.forum.R;
import com.solrano.forum.ReplyActivity;
import com.solrano.mtbz.adapter.OnIndexSelectedListener;
import com.solrano.mtbz.adapter.OnPageSelectedListener;
import com.solrano.mtbz.adapter.OnReplyActionListener;
import com.solrano.mtbz.adapter.ReplyAdapter;
import com.solrano.mtbz.task.TopicRlyListTask;
import com.solrano.parts.request.ReplyRequest;
import com.solrano.sjgslib.bean.BestAnswerBean;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.TopicExBean;

import java.util.ArrayList;
import java.util.List;

public class CommentPanel {
	protected View editLayout;

	protected EditText editText;
	public int topicType;
	public int subType;
	protected TextView commentCountView;
	protected View commentCountLine;
	protected View sendButton;
	protected View emptyView;
	protected ImageButton faceButton;
	SendReplyHelper emojiPanel;
	protected String logTag = "HXY";
	/**
	 * Set to true by CommentPostCallback after each successful post.
	 */
	public boolean hasNewReply = false;
	private final String deleteTag = "DELETE_BTN";
	public int selectedIndex = 0;
	public int maxCount = 0;
	public ReplyAdapter adapter = null;
	public boolean isRefreshing = false;
	/**
	 * Floor order sent with each list request and reused by CommentListCallback; loadReplies keeps
	 * it at 1 or 2.
	 */
	public int emojiState = 1;
	private int postMode;
	public List<PartContentBean> partList;
	public List<TopicExBean> attachmentList;
	public boolean showCommentInput = true;
	boolean hasPosted = false;
	public String pendingText = "";
	public TopicBean topic;
	public BestAnswerBean bestAnswer;
	public boolean bestAnswerShown;
	public boolean finished = false;
	public OnReplyActionListener bindFilter;
	private boolean tipShown = false;
	public OnIndexSelectedListener dataSource = null;
	public OnPageSelectedListener extraData = null;
	/**
	 * Is 1 while the keyboard is used and 2 while the activity's faceEditor is shown; the face,
	 * edit and send listeners switch it.
	 */
	public int inputMode = 1;
	public List<RlyFloorBean> replyFloors;
	DataLoadedListener refreshListener;
	/**
	 * Starts from topic.rlycount in updateViews and is incremented by CommentPostCallback for each
	 * successful post.
	 */
	int replyCount = 0;
	int pageSize = 20;
	/**
	 * loadReplies resets this to 1, and CommentListCallback increments it after each response.
	 */
	int currentPage = 1;
	private Resources resources;
	public ReplyActivity activity;
	private String className;
	public boolean isDestroyed;

	/**
	 * className comes from the runtime class, so a subclass logs under its own name in init.
	 */
	public CommentPanel(ReplyActivity activity) {
		resources = activity.getResources();
		this.activity = activity;
		this.className = getClass().getSimpleName();
		this.isDestroyed = false;
	}

	/**
	 * A missing activity or face editor is skipped, and any exception is printed instead of
	 * thrown.
	 */
	final void setInputBarVisibility(int visibility) {
		try {
			if (activity != null && activity.faceEditor != null) {
				activity.faceEditor.setVisibility(visibility);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order matters: views must be bound before listeners are attached to them and before
	 * updateViews writes to them.
	 */
	public void init() {
		Log.v(logTag, className + " --- ");
		bindViews();
		bindListeners();
		updateViews();
		checkFootState();
	}

	public void setPostMode(int mode) {
		this.postMode = mode;
	}

	public void setRefreshListener(DataLoadedListener listener) {
		this.refreshListener = listener;
	}

	public void setEmojiPanel(SendReplyHelper panel) {
		this.emojiPanel = panel;
	}

	public void postReply(String text, int replyType) {
		// Null or empty text shows a toast and sends nothing.
		if (TextUtils.isEmpty(text)) {
			com.solrano.parts.util.ToastUtil.showToast(activity, "请填写回复内容");
			return;
		}
		// 若未登陆，进行登录操作
		new LoginChecker(activity).checkLogin(1);
		// The request is built and sent right after checkLogin returns; nothing here waits for its
		// outcome.
		com.solrano.parts.util.ToastUtil.showLoading(activity, "正在发表评论,请稍后...");
		ReplyRequest request = new ReplyRequest(activity);
		request.setContext(activity).setType(0).setTopicId(topic.topicid).setContent(text).setType(replyType);
		request.setMode(postMode);
		// The callback carries the posted text so the new floor can be shown locally without
		// reloading the list.
		request.setCallback(new CommentPostCallback(this, text)).execute();
	}

	public void loadReplies(boolean showDialog) {
		currentPage = 1;
		// With showDialog true the order is forced to 1; with false it flips, so 1 becomes 2 and 2
		// becomes 1.
		emojiState = showDialog ? 1 : ((emojiState == 1) ? 2 : 1);
		com.solrano.parts.util.ToastUtil.showLoading(activity, "正在读取...");
		TopicRlyListTask task = new TopicRlyListTask(activity);
		// emojiState is sent as the floor parameter and later reused by CommentListCallback for
		// setFloorOrder.
		task.setContext(activity).setPage(currentPage).setTopicId(topic.topicid).setPageSize(pageSize).setFloor(emojiState);
		task.setListener(new CommentListCallback(this)).execute();
	}

	protected View findView(int id) {
		return activity.findViewById(id);
	}

	protected void updateViews() {
		if (!showCommentInput) {
			editLayout.setVisibility(View.GONE);
		} else {
			editLayout.setVisibility(View.VISIBLE);
		}
		replyCount = topic.rlycount;
		adapter.setBestAnswerListener(dataSource);
		// The score listener is attached only when bestAnswerShown is true, which matches
		// setCanScore below.
		if (bestAnswerShown) {
			adapter.setScoreListener(extraData);
		}
		adapter.setUserActionListener(bindFilter);
		if (replyFloors == null) {
			replyFloors = new ArrayList<RlyFloorBean>();
		}
		adapter.setCanReply(showCommentInput);
		// 0 stands for no best answer.
		adapter.setBestRid(bestAnswer == null ? 0 : bestAnswer.rlyid);
		adapter.setCanScore(bestAnswerShown);
		adapter.setFloorCount(replyCount);
		adapter.setTopic(topic);
		adapter.setViewState(topicType, subType);
		commentCountView.setText("全部评论(" + topic.rlycount + ")");
		if (replyCount > 0) {
			commentCountView.setVisibility(View.VISIBLE);
			commentCountLine.setVisibility(View.VISIBLE);
		}
		// With no replies, the empty view shows its text without the status image, and the count
		// label and its line are shown as well.
		if (replyCount <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.findViewById(R.id.show_error_status_image).setVisibility(View.GONE);
			((TextView) emptyView.findViewById(R.id.show_error_status_text)).setText("暂时没有评论");
			commentCountView.setVisibility(View.VISIBLE);
			commentCountLine.setVisibility(View.VISIBLE);
		} else if (replyCount <= pageSize) {
		}
	}

	protected void bindViews() {
		commentCountView = (TextView) findView(R.id.ace_post_detail_comment_number_id);
		editLayout = findView(R.id.solrano_edit_comment_layout_id);
		sendButton = findView(R.id.leuxn_btn_send_id);
		commentCountLine = findView(R.id.ace_post_detail_comment_number_line_id);
		emptyView = findView(R.id.ace_post_comment_list_empty);
		editText = (EditText) findView(R.id.ace_endit_comment_content_id);
		faceButton = (ImageButton) findView(R.id.phone_ace_imgbt_face_id);
	}

	/**
	 * Returns to keyboard mode. faceButton must already have been bound by init; otherwise the
	 * exception is printed and inputMode stays as it was.
	 */
	public void resetInputMode() {
		try {
			faceButton.setImageResource(R.drawable.click_ico_comment_face);
			if (activity != null && activity.faceEditor != null) {
				activity.faceEditor.setVisibility(View.GONE);
			}
			inputMode = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void bindListeners() {
		// 发表评论
		sendButton.setOnClickListener(new SendClickListener(this));
		editText.setOnClickListener(new EditFocusClickListener(this));
		faceButton.setOnClickListener(new FaceButtonClickListener(this));
	}

	protected void showTipOnce() {
		// tipShown limits the body to one run per panel, even though CommentPostCallback calls
		// this after every successful post.
		if (tipShown) {
			return;
		}
		@SuppressWarnings("unused")
		View tips = findView(R.id.acr_post_deatil_text_tip_id);
		LinearLayout bottomMain = (LinearLayout) findView(R.id.ace_post_hide_main);
		tipShown = true;
	}

	protected void checkFootState() {
		if (topic.tstate == 2 || topic.tstate == 3) {
		} else {
			int isFoot = topic.isFoot;
		}
	}
}
