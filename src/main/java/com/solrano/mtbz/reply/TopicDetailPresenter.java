package com.solrano.mtbz.reply;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrano.common.user.UserInfo;
import com.solrano.forum.DetailAct;
import com.solrano.forum.R;
import com.solrano.forum.ReplyActivity;
import com.solrano.mtbz.adapter.ActionListener;
import com.solrano.mtbz.adapter.FloorListener;
import com.solrano.mtbz.adapter.IndexListener;
import com.solrano.mtbz.adapter.OnFloorJumpListener;
import com.solrano.mtbz.adapter.PostResourceAdapter;
import com.solrano.mtbz.adapter.ReplyAdapter2;
import com.solrano.mtbz.task.TopicRlyListListener;
import com.solrano.mtbz.task.TopicRlyListTask;
import com.solrano.mtbz.util.FaceUtils;
import com.solrano.mtbz.util.MarkupUtils;
import com.solrano.mtbz.util.PostContentRenderer;
import com.solrano.mtbz.view.MyListView;
import com.solrano.mtbz.view.ReplyFloor;
import com.solrano.mtbz.view.ReplyListView;
import com.solrano.parts.request.ReplyRequest;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.ActivityGoodsBean;
import com.solrano.sjgslib.bean.BestAnswerBean;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.TopicExBean;
import com.solrano.sjgslib.bean.TopicPrizeLogBean;
import com.solrano.sjgslib.bean.TopicVoteBean;
import com.solrano.sjgslib.pagebean.TopicDetailPageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子详情页的主体: 正文、附件、投票、回复列表和发表回复
 */
public class TopicDetailPresenter implements FloorListener {

	public Context context;
	public Activity activity;
	DetailAct detailAct;
	Application application;
	ExecutorService executor;

	public TopicBean topic;
	public List<PartContentBean> contentParts; // 正文片段
	public List<TopicExBean> exList; // 附件
	List<TopicVoteBean> voteItems; // 投票项
	List<ActivityGoodsBean> awards; // 奖品
	List<TopicPrizeLogBean> prizeLogs; // 获奖记录
	BestAnswerBean bestAnswer;
	List<RlyFloorBean> replies;

	int topicType;
	int forumType;
	public int manageRight; // 管理权限位
	public int canManageReply;
	public int pageState; // 是否黑名单
	public int extraState; // 1:隐藏资源已可见
	int listType; // 回复对象(@楼主/版主)
	int pageSize = 10;
	int rlyCount;
	int pageIndex = 1; // 1倒序 2顺序
	int faceMode = 1; // 1键盘 2表情

	boolean isVoted;
	public boolean isLoggedIn;
	boolean isOwner;
	boolean canReply;
	boolean hideTopic; // 已回复, 显示回复可见的内容
	boolean loadedFlag;
	boolean faceShown;

	public FloorListener replyCallback; // 加载更多楼层
	public IndexListener replyHelper; // 回复某楼
	public ActionListener extraHelper; // 点击用户
	public OnFloorJumpListener voteHelper; // 设置最佳答案
	public FloorListener floorListener = this; // 重新显示楼层
	SendReplyHelper detailCallback;
	LoadFinishListener listener;

	public List<WebView> webViews = new ArrayList<WebView>();
	public FullscreenChromeClient webChromeHandler;
	View mainContainer;
	ViewGroup fullscreenContainer;
	View placeholderView;

	View galleryLayout;
	MyListView attachmentGrid;
	MyListView resourcesList;
	MyListView voteList;
	View voteButton;
	PostResourceAdapter listAdapter;
	ReplyAdapter2 replyAdapter;
	ReplyListView replyListView;
	EditText commentEdit;
	ImageView faceButton;
	View emptyView;
	TextView commentCountText;
	View commentCountLine;
	TextView lookMoreButton;

	private TextView titleText;
	private TextView infoText;
	private LinearLayout contentLayout;

	public TopicDetailPresenter(Context context) {
		this.context = context;
		this.activity = (Activity) context;
		if (context instanceof DetailAct) {
			detailAct = (DetailAct) context;
		}
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public void setExecutor(ExecutorService executor) {
		this.executor = executor;
	}

	public void setDetailMode(int topicType, int forumType) {
		this.topicType = topicType;
		this.forumType = forumType;
	}

	public void setVoted(boolean voted) {
		this.isVoted = voted;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.isLoggedIn = loggedIn;
	}

	public void setListType(int type) {
		this.listType = type;
	}

	public void setDetailCallback(SendReplyHelper callback) {
		this.detailCallback = callback;
	}

	public void setRefreshCallback(LoadFinishListener callback) {
		this.listener = callback;
	}

	public void bindPageBean(TopicDetailPageBean pageBean) {
		topic = pageBean.topic;
		exList = pageBean.topicexlist;
		voteItems = pageBean.topicvotelist;
		awards = pageBean.goodslist;
		prizeLogs = pageBean.listprize;
		bestAnswer = pageBean.bestanswer;
		contentParts = parseContent(topic.content);
		rlyCount = topic.rlycount;
		isOwner = topic.userid == UserInfo.userId;
		canReply = topic.tstate == 0;
	}

	/**
	 * 正文片段: (url=地址)文字(/url) 为链接, (img/)地址(/img) 为图片, 其余文字中的表情代码交给FaceUtils
	 */
	List<PartContentBean> parseContent(String content) {
		List<PartContentBean> parts = new ArrayList<PartContentBean>();
		content = content == null ? "" : content;
		Matcher m = Pattern.compile(MarkupUtils.URL_TAG_REGEX + "|" + MarkupUtils.IMG_TAG_REGEX).matcher(content);
		int start = 0;
		while (m.find()) {
			parts.addAll(FaceUtils.parseFaceMessage(context, content.substring(start, m.start())));
			String tag = m.group();
			PartContentBean part = new PartContentBean();
			if (tag.startsWith("(url=")) {
				part.parttype = 2;
				part.url = tag.substring(5, tag.indexOf(')'));
				part.msg = tag.substring(tag.indexOf(')') + 1, tag.length() - 6);
			} else {
				part.parttype = 3;
				part.img = tag.substring(6, tag.length() - 6);
			}
			parts.add(part);
			start = m.end();
		}
		parts.addAll(FaceUtils.parseFaceMessage(context, content.substring(start)));
		return parts;
	}

	/**
	 * 在详情页中加入中部布局, 并建立显示控件
	 */
	public void addLayoutView(int layoutId) {
		LinearLayout detailLayout = (LinearLayout) activity.findViewById(R.id.ace_detail_layout);
		ViewGroup middle = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, detailLayout, false);
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		middle.addView(body);
		detailLayout.addView(middle);

		titleText = new TextView(context);
		titleText.getPaint().setFakeBoldText(true);
		titleText.setTextSize(18);
		body.addView(titleText);
		infoText = new TextView(context);
		body.addView(infoText);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		body.addView(contentLayout);
		galleryLayout = new LinearLayout(context);
		body.addView(galleryLayout);
		attachmentGrid = new MyListView(context);
		body.addView(attachmentGrid);
		resourcesList = new MyListView(context);
		body.addView(resourcesList);
		voteList = new MyListView(context);
		body.addView(voteList);
		if (voteItems != null && voteItems.size() > 0 && !isVoted) {
			Button vote = new Button(context);
			vote.setText("投票");
			voteButton = vote;
			body.addView(voteButton);
		}
		commentCountText = new TextView(context);
		body.addView(commentCountText);
		commentCountLine = new View(context);
		commentCountLine.setBackgroundColor(Color.LTGRAY);
		body.addView(commentCountLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		TextView empty = new TextView(context);
		empty.setText("暂时没有评论");
		emptyView = empty;
		body.addView(emptyView);
		replyListView = new ReplyListView(context);
		replyListView.setOrientation(LinearLayout.VERTICAL);
		body.addView(replyListView);
		Button more = new Button(context);
		more.setText("查看更多");
		lookMoreButton = more;
		lookMoreButton.setVisibility(View.GONE);
		body.addView(lookMoreButton);

		mainContainer = activity.findViewById(R.id.ace_detail);
		fullscreenContainer = new FrameLayout(context);
		fullscreenContainer.setVisibility(View.GONE);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(fullscreenContainer);
		commentEdit = (EditText) activity.findViewById(R.id.ace_endit_comment_content_id);
		faceButton = (ImageView) activity.findViewById(R.id.phone_ace_imgbt_face_id);
	}

	/**
	 * 显示帖子内容并读取第一页回复
	 */
	public void loadAll() {
		titleText.setText(topic.title);
		infoText.setText(topic.nick + "  阅读" + topic.readtotal + "  回复" + topic.rlycount);
		contentLayout.removeAllViews();
		PostContentRenderer.topicId = topic.topicid;
		PostContentRenderer.createPlainContentViewWithAwards(executor, context, "", contentParts, contentLayout,
				detailAct == null ? null : detailAct.faceEditor, awards, prizeLogs);
		showReplyCount();
		lookMoreButton.setOnClickListener(new ReloadClickListener(this));
		if (commentEdit != null) {
			commentEdit.setOnClickListener(new CommentFaceResetClickListener(this));
		}
		if (faceButton != null) {
			faceButton.setOnClickListener(new FaceToggleListener(this));
		}
		loadedFlag = false;
		// 没有回复时也读取, 建立回复列表, 发表的回复加在其中
		requestReplies(new RlyListCallback(this));
	}

	/**
	 * 重新读取回复
	 * @param keepOrder true:保持当前排序, false:切换正序/倒序
	 */
	public void loadReplies(boolean keepOrder) {
		if (!keepOrder) {
			pageIndex = pageIndex == 1 ? 2 : 1;
		}
		ToastUtil.showLoading(context, "正在读取...");
		requestReplies(new RlyListRefreshCallback(this));
	}

	private void requestReplies(TopicRlyListListener callback) {
		replyListView.removeViews();
		replyListView.clearShown();
		TopicRlyListTask task = new TopicRlyListTask(activity);
		task.setContext(context).setPage(1).setTopicId(topic.topicid).setPageSize(pageSize).setFloor(pageIndex);
		task.setListener(callback).execute();
	}

	private void showReplyCount() {
		commentCountText.setText("全部评论(" + rlyCount + ")");
		commentCountText.setVisibility(rlyCount > 0 ? View.VISIBLE : View.GONE);
		commentCountLine.setVisibility(rlyCount > 0 ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(rlyCount > 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * 发表回复
	 * @param rlyId 回复的楼层, 0为回复主题
	 */
	public void sendReply(String text, int rlyId) {
		if (TextUtils.isEmpty(text)) {
			ToastUtil.showToast(context, "请填写回复内容");
			return;
		}
		ToastUtil.showLoading(context, "正在发表评论,请稍后...");
		ReplyRequest request = new ReplyRequest(activity);
		request.setContext(context);
		request.setTopicId(topic.topicid);
		request.setRlyId(rlyId);
		request.setMsgUser(listType);
		request.setContent(text);
		request.setCallback(new ReplyPostCallback2(this, text)).execute();
	}

	/**
	 * 回复后显示回复可见的资源
	 */
	void showHiddenContent() {
		if (hideTopic) {
			extraState = 1;
		}
	}

	/**
	 * 按当前状态重新显示附件列表
	 */
	void refreshAdapters() {
		if (listAdapter == null) {
			return;
		}
		listAdapter.setDisplayMode(extraState);
		MyListView list = attachmentGrid.getAdpater() == listAdapter ? attachmentGrid : resourcesList;
		list.removeViews();
		list.setAdapter(listAdapter);
	}

	/**
	 * 后台犒赏帖子, 结果发给handler
	 */
	void refreshInBackground(Handler handler) {
		ToastUtil.showLoading(context, "正在犒赏...");
		executor.execute(new TopicLoadTask(this, handler));
	}

	/**
	 * 打开全部回复页
	 */
	void openReplyList() {
		Gson gson = new Gson();
		Intent intent = new Intent(context, ReplyActivity.class);
		intent.putExtra("topicid", topic.topicid);
		intent.putExtra("topic", gson.toJson(topic));
		intent.putExtra("tk", topicType);
		intent.putExtra("tc", forumType);
		intent.putExtra("isreplyhidetopic", hideTopic);
		intent.putExtra("canreply", canReply);
		intent.putExtra("islogin", isLoggedIn);
		intent.putExtra("isVoted", isVoted);
		intent.putExtra("ismyself", isOwner);
		intent.putExtra("manageright", manageRight);
		intent.putExtra("canrlymanage", canManageReply);
		intent.putExtra("bestanswer", gson.toJson(bestAnswer));
		intent.putExtra("exlist", gson.toJson(exList));
		intent.putExtra("content", gson.toJson(contentParts));
		intent.putExtra("rlylist", gson.toJson(replies == null ? new ArrayList<RlyFloorBean>() : replies));
		context.startActivity(intent);
	}

	/**
	 * 到应用市场安装flash插件
	 */
	void openMarketForFlash() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.adobe.flashplayer"));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载更多楼层后重新显示该楼
	 */
	@Override
	public void onFloorClick(List<RlyBean> items, ReplyFloor floor) {
		if (replyAdapter != null) {
			replyAdapter.bindFloor(items, floor);
		}
	}

	public void release() {
		for (WebView wv : webViews) {
			wv.destroy();
		}
		webViews.clear();
		replyAdapter = null;
		listAdapter = null;
		detailCallback = null;
	}
}
