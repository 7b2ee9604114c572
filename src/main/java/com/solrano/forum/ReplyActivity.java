/*
 * Shows the replies of one topic in a pull-to-refresh list and hosts the reply input, a more-menu
 * popup, sharing and attachment handling. setupData reads the topic, its content and its flags
 * from Intent extras, decoding JSON strings with Gson into a CommentPanel, and gives one floors
 * list to both the panel and a ReplyAdapter. loadPage sends pages of 10 through TopicRlyListTask
 * to a ReplyLoadCallback; pull-down, pull-up and request code 101 all call it. onCreate runs
 * findViews, bindListeners and setupData in that order, because listeners and data need the views.
 * Results from other screens come back through onActivityResult to post replies, reload, attach
 * files or insert @ mentions.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.user.UserInfo;
import com.solrano.common.util.MessageUtils;
import com.solrano.lexunspecalwindow.customerview.AnimLinearlayout;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.ReplyAdapter;
import com.solrano.mtbz.reply.CommentPanel;
import com.solrano.mtbz.reply.SendReplyHelper;
import com.solrano.mtbz.task.TopicRlyListTask;
import com.solrano.mtbz.util.PostContentRenderer;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.model.FaceEditor;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sendtopic.model.VoiceController;
import com.solrano.share.bean.ShareContent;
import com.solrano.share.ShareManager;
import com.solrano.sjgslib.bean.BestAnswerBean;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.bean.TopicAttachmentBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.TopicExBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplyActivity extends BaseFragmentActivity{

	final String tag="ReplyActivity";
	PullToRefreshListView pullList;
	
	
	ListView listView;

	private View moreButton = null;
	private View commentLayout = null;// 评论module view
	private EditText commentEdit;
	private View refreshButton = null;// 刷新按钮
	
	
	public FaceEditor faceEditor;
	private LinearLayout faceLayout;
	private AnimLinearlayout replyLayout;
	public CommentPanel commentPanel;

	ImageView refreshImage;

	/**
	 * Read from the "topicid" extra in setupData, or -1 when that extra is absent. A negative
	 * value closes the screen there.
	 */
	int topicId;
	private boolean isVisible;
	private Resources resources;


	/**
	 * One list instance given to both the adapter and commentPanel.replyFloors, so a change made
	 * through either one shows in the other.
	 */
	List<RlyFloorBean> floors = new ArrayList<RlyFloorBean>();

	/**
	 * Replies per request. page starts at 1, and pull-down and request code 101 reset it to 1
	 * before reloading.
	 */
	final int pageSize = 10;
	public int page = 1;
	
	BottomLinearLayout footer;

	boolean isLoadingMore = false;
	boolean isBusy = false;
	
	/**
	 * Sent to TopicRlyListTask as its floor setting, which picks the reply order.
	 */
	public int replyOrder = 1;  //回帖的排序

	private final Handler handler = new Handler();

	@Override
	protected void findViews() {
		super.findViews();

		
		commentEdit = (EditText) findViewById(R.id.ace_endit_comment_content_id);
		faceLayout = (LinearLayout) findViewById(R.id.sjgs_face_include_total_layout);
		replyLayout = (AnimLinearlayout) findViewById(R.id.sjgs_reply_total_layout);
		moreButton = findViewById(R.id.phone_act_head_imbtn_more_id);
		commentLayout = findViewById(R.id.community_detail_comment_total_layout);
		refreshButton = findViewById(R.id.phone_ace_btn_refresh_id);
		refreshImage = (ImageView) findViewById(R.id.phone_ace_btn_refresh_img_id);

		// Runs inside findViews, which onCreate calls before setupData; setupData passes executor
		// to ReplyAdapter and SendReplyHelper.
		initDefaultExecutor();
		
		
		pullList = (PullToRefreshListView) findViewById(R.id.ace_post_comment_list_id_2);
		pullList.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Pull-down reloads from the first page. Pull-up passes isLoadMore true and keeps
				// the current page number.
				page = 1;
				loadPage(false);
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadPage(true);
			}
		});
		listView = pullList.getRefreshableView();
		footer = addLoadingFooter(listView);
	}
	
	public void scrollToPosition(ListView listView, int position) {
		// Smooth scrolling needs API 8, so older devices jump straight to the row with
		// setSelection.
		if(android.os.Build.VERSION.SDK_INT >= 8) {
			listView.smoothScrollToPosition(position);
		}else {
			listView.setSelection(position);
		}
	}
	void openUserProfile(int userId, String uanme, String imgUrl) {
		// Nothing happens unless the login check passes. A tap on the current user's own id opens
		// nothing.
		if (loadLoginInfo().checkLogin(1)) {
			if (userId!=UserInfo.userId) {
				Intent intent = new Intent(context, MyselfOtherAct.class);
				intent.putExtra("userid", userId);
				intent.putExtra("nick", uanme);// 用户昵称
				intent.putExtra("avatar", imgUrl);// 用户头像
				intent.putExtra("ismyself", false);
				startActivity(intent);
			} 

		} 
	}

	public void loadPage(boolean isLoadMore){
		
		// Without a network the error status is shown and no request is made. Otherwise any
		// earlier error status is cleared.
		if(!CommonUtils.isNetworkConnected(context)){
			showErrorStatus(R.string.public_text_no_network,true, R.drawable.leuxn_ico_wifi_gray);
			return;
		}else{
			hideErrorStatus();
		}
		if(page==1 && !isLoadMore){
			ToastUtil.showLong(this, "正在加载中...");
		}
		Log.v(tag, "read   page:" + page);
		// Footer cases: a call that is not a load-more past page 1 shows it, and any call on page
		// 1 hides it. A load-more call on page 2 or later leaves the footer as it is.
		if(!isLoadMore && page!=1){
			CommonUtils.showView(listView, footer);
		}else if(page==1){
			CommonUtils.hideView(listView, footer);
		}
		TopicRlyListTask task = new TopicRlyListTask(activity);
		task.setContext(this.context);
		task.setPage(page);
		task.setTopicId(topicId);
		task.setPageSize(pageSize);
		task.setFloor(replyOrder);
		// ReplyLoadCallback receives the page results along with whether this call was a
		// load-more.
		task.setListener(new ReplyLoadCallback(this, isLoadMore));
		task.execute();
	}
	
	
	
	
	

	public void scrollToTop(){
		scrollToPosition(listView,0);
	}
	
	public void refreshComments(){
		// Skipped when the panel is missing or already refreshing, so repeated taps do not start a
		// second load.
		if(commentPanel!=null && !commentPanel.isRefreshing){
			Animation cw=AnimationUtils.loadAnimation(activity, R.anim.sql_detail_reply_refresh_anim);  
			if(refreshImage!=null && cw!=null){
				// A linear interpolator keeps the refresh icon turning at a constant speed.
				cw.setInterpolator(new LinearInterpolator());  
				refreshImage.startAnimation(cw);
			}
			commentPanel.setRefreshListener(new ReplyAnimCallback(this));
			commentPanel.loadReplies(true);
		}
	}
	
	private View menuOne;
	private View menuTwo;
	private View menuThird;
	
	TextView reverseOrderText;
	private TextView reportText;
    private ImageView collectImage;
    private ImageView reverseOrderImage;
    private View shareButton;
	PopupWindow moreMenuPopup;
	
	final void showMoreMenu() {
		
		// The popup and its listeners are built only on the first call and then reused. This
		// method does not display the popup.
		if (moreMenuPopup == null) {
			Context context = ReplyActivity.this;
			LayoutInflater inflater = LayoutInflater.from(context);
			View menuView = inflater.inflate(R.layout.phone_ace_more_menu, null);
			menuOne = menuView.findViewById(R.id.phone_ace_more_menu_one);
			menuTwo = menuView.findViewById(R.id.phone_ace_more_menu_two);
			menuThird = menuView.findViewById(R.id.phone_ace_more_menu_third);
			
			reverseOrderText = (TextView)menuView.findViewById(R.id.phone_ace_text_reverse_order_id);
			collectImage = (ImageView)menuView.findViewById(R.id.phone_ace_img_collect_note_id);
			reverseOrderImage = (ImageView)menuView.findViewById(R.id.phone_ace_img_reverse_order_id);
			shareButton = menuView.findViewById(R.id.phone_ace_more_menu_share);
			reportText = (TextView) menuView.findViewById(R.id.phone_ace_more_report_note);
	
			moreMenuPopup = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			// On older Android versions a PopupWindow needs a background drawable to be dismissed
			// by the back key or by outside touches.
			moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
			bindMenuListeners();
		}

	}
	
	
	private void bindMenuListeners() {
		if (menuOne != null) {
		}
		// The sort item is wired only when commentPanel exists; setupData creates it during
		// onCreate.
		if (menuTwo != null && commentPanel!=null) {
			OnClickListener listener = new ReplySortClickListener(this);
			menuTwo.setOnClickListener(listener);
		}
		if (menuThird != null) {
			OnClickListener listener = new ReplyFavoriteClickListener(this);
			menuThird.setOnClickListener(listener);
		}

		// The share button gets ReplyDismissListener and the report text gets ReplyCloseListener.
		if (shareButton != null) {
			OnClickListener listener = new ReplyDismissListener(this);
			shareButton.setOnClickListener(listener);
		}

		if (reportText != null) {
			OnClickListener listener = new ReplyCloseListener(this);
			reportText.setOnClickListener(listener);
		}
	}
	
	
	/**
	 * 举报话题
	 * **/
	final void reportTopic() {
		Intent intent = new Intent(context, ReportAct.class);
		// The report screen receives a TopicBean that carries only the topic id.
		TopicBean topic=new TopicBean();
		topic.topicid=topicId;
		intent.putExtra("topic",topic);
		startActivity(intent);
	}	

	/**
	 * 回调函数
	 * **/
	private void bindCallbacks() {
		// All three callbacks are set before init, which runs last.
		commentPanel.dataSource = new ReplyQuoteCallback(this);
		commentPanel.extraData = new ReplyBestAnswerCallback(this);
		commentPanel.bindFilter = new ReplyItemCallback(this);
		commentPanel.init();
	}
	
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		// Runs before setupData in onCreate, so these listeners are in place before the adapter is
		// set and the first page is requested.
		this.setCallback(new ReplyRetryCallback(this));
		moreButton.setOnClickListener(new ReplyMoreMenuClickListener(this));
		refreshButton.setOnClickListener(new ReplyRefreshClickListener(this));
		listView.setOnScrollListener(new ReplyScrollListener(this));
	}
	SendReplyHelper sendReplyHelper;
	@Override
	protected void setupData() {
		super.setupData();
		// The face editor is bound to the reply layout and the comment field, and its bar starts
		// hidden.
		faceEditor = new FaceEditor(activity);
		faceLayout.addView(faceEditor.createView());
		faceEditor.setBarVisibility(View.GONE);
		faceEditor.bind(replyLayout, commentEdit);

		if(titleText != null){
			titleText.setText("");
		}
		
		
		System.out.println("Topicid:   "+topicId);
		
		commentPanel=new CommentPanel(this);
		Intent intent = getIntent();
		commentPanel.topicType=intent.getIntExtra("tk",0);
		commentPanel.subType=intent.getIntExtra("tc",0);
		// Gson returns null for a missing extra, so topic, bestAnswer, attachmentList and partList
		// may be null. share checks topic and both lists before using them.
		commentPanel.topic=new Gson().fromJson(intent.getStringExtra("topic"), TopicBean.class);
		commentPanel.hasNewReply=intent.getBooleanExtra("isreplyhidetopic",false);
		commentPanel.showCommentInput=intent.getBooleanExtra("canreply",false);
		commentPanel.pendingText=intent.getStringExtra("replymsg");
		commentPanel.finished=intent.getBooleanExtra("islogin",false);
		commentPanel.isDestroyed=intent.getBooleanExtra("isVoted",false);
		commentPanel.bestAnswerShown=intent.getBooleanExtra("ismyself",false);
		commentPanel.selectedIndex=intent.getIntExtra("manageright",0);
		commentPanel.maxCount=intent.getIntExtra("canrlymanage",0);
		commentPanel.bestAnswer=new Gson().fromJson(intent.getStringExtra("bestanswer"), BestAnswerBean.class);
		commentPanel.attachmentList=new Gson().fromJson(intent.getStringExtra("exlist"), new TypeToken<List<TopicExBean>>(){}.getType()); 
	    commentPanel.partList=new Gson().fromJson(intent.getStringExtra("content"), new TypeToken<List<PartContentBean>>(){}.getType());
		topicId=intent.getIntExtra("topicid",-1);
		String tmpFloor=intent.getStringExtra("rlylist");
		// Decoded only for the log lines below; the rows shown in the list come from loadPage.
		List<RlyFloorBean> tmpList=new Gson().fromJson(tmpFloor, new TypeToken<List<RlyFloorBean>>(){}.getType());
		Log.v(tag, ""+tmpFloor);
		Log.v(tag, "topicid:"+topicId+"=-=tmpList.size()="+(tmpList==null?0:tmpList.size()));
		// With a bad id the activity finishes. SendReplyHelper is still created below, because
		// that code sits outside the else.
		if(topicId<0){
			ToastUtil.showShort(this, "帖子id不正确");
			finish();
		}else{
		
			this.page = 1;
		
			// executor is the one prepared during findViews.
			adapter = new ReplyAdapter(activity, executor);
			adapter.setCanReply(true);
			adapter.setTopic(commentPanel.topic);

			commentPanel.adapter=adapter;
			commentPanel.replyFloors=this.floors;
			adapter.setFloors(this.floors);
			listView.setAdapter(adapter);
			commentPanel.replyFloors=this.floors;
			// The first page is requested before bindCallbacks sets the panel callbacks and calls
			// init.
			this.loadPage(false);
			this.bindCallbacks();
		}
		sendReplyHelper=new SendReplyHelper(this, executor);  
		commentPanel.setEmojiPanel(sendReplyHelper);
		
	}
	
	ReplyAdapter adapter;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already 1 while the base class's
        // onCreate runs.
        tagMode = 1;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_post_detail_reply);


		doubleBackExit = false;
		resources = getResources();
		loadLoginInfo();
		isVisible = loginManager.isLoggedIn();

		findViews();
		bindListeners();
		setupData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication.debugFlag = false;
		if (faceEditor != null) {
			faceEditor.release();
			faceEditor = null;
		}
		clearEmojiCache();

	}
	
	private void clearEmojiCache() {
		try {
		    // PostContentRenderer.bitmapCache is a static map. Each live bitmap in it is recycled
		    // to free its memory, and the map is then cleared so it holds no recycled bitmaps.
		    Map<String, Bitmap> bitmapCache = PostContentRenderer.bitmapCache;
		    if(bitmapCache != null){
				for (String key : bitmapCache.keySet()) {
				    Bitmap b = bitmapCache.get(key);
				    // Null entries and bitmaps that are already recycled are skipped.
				    if (b != null && (!b.isRecycled())) {
				    	b.recycle();
				    	Log.v(this.tag, "---删除缓存表情--" + key);
				    }
				}
				bitmapCache.clear();
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		try {
			// Stops voice playback when the screen leaves the foreground, and ignores any failure.
			VoiceController.getInstance(context).stopPlaying();
		} catch (Exception e) {
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		if(sendReplyHelper!=null){
			// Cancels any attachment upload still in progress when the activity stops.
			sendReplyHelper.cancelUpload();
		}
		super.onStop();
	}
	
	
	/**
	 * The last @ label inserted into the text. The next @ result removes it from the text before
	 * adding a new label.
	 */
	private String atName;



	
	final void share() {
		if(commentPanel!=null && commentPanel.topic!=null){
			ShareContent content = new ShareContent();
			try{
			
				content.url = "http://share.example/bbs_detail.aspx?topicId=" + commentPanel.topic.topicid;
				content.appName = getString(R.string.solrano_sjgs_app_name);
				content.title = commentPanel.topic.title;
				content.title = (content.title == null)? "" : content.title;
				ArrayList<String> imageList = new ArrayList<String>();
	
				String shareSummary = "";
				boolean isNeedPartImage = true;
				//附件
				if (commentPanel.attachmentList != null
						&& commentPanel.attachmentList.size() > 0) {
					for (TopicExBean item : commentPanel.attachmentList) {
						if(CommonUtils.isImageFile(item.exfiletype)){
							imageList.add(item.actpath);
						}
					}
				}
				// Images from content parts are used only when the attachments supply none.
				if(imageList.size() > 0){
					isNeedPartImage = false;
				}
				//内容部分
				if (commentPanel.partList != null) {
					for (PartContentBean item : commentPanel.partList) {
						if(isNeedPartImage && item.parttype == 3){
							imageList.add(item.img);
						}
						// The length is checked before appending, so the summary can pass 100
						// characters. For example, 90 characters plus a 50-character part gives
						// 140, after which no more text parts are added.
						if(item.parttype == 1 && shareSummary.length() < 100){
							shareSummary += item.msg;
						}
					}
				}
	
				
				content.content = (shareSummary == null)? "" : shareSummary;
				// The first collected image becomes the main share image, or the empty string when
				// there is none.
				content.imageUrl = imageList.size() > 0 ? imageList.get(0) : "";
				content.imageList = imageList;
				ShareManager.getInstance(activity).share(content);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}else{
			// Toast "failed to read data" when there is no topic to share.
			ToastUtil.showShort(context,"读取数据失败");
		}
	}
	
	private void attachFile(String filePath) {
		// Empty paths and files that do not exist are ignored.
		if (!TextUtils.isEmpty(filePath)) {
			File f=new File(filePath);
			if (f.exists()) {
				sendReplyHelper.showFileAttachment(filePath,
						f.length());
				// A new attachment record replaces the previous one. It gets an empty title, the
				// local path, the byte size and the file extension as its type.
				sendReplyHelper.imageAttachment = new TopicAttachmentBean();
				sendReplyHelper.imageAttachment.title = "";
				sendReplyHelper.imageAttachment.localurl = filePath;
				sendReplyHelper.imageAttachment.filesize = f.length();
				sendReplyHelper.imageAttachment.exfiletype = FileNameUtils.getExtension(sendReplyHelper.imageAttachment.localurl);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("requestCode : " + requestCode);
		//回复消息
		if(requestCode == 100&&data!=null){
			String msg=data.getStringExtra("msg");
			int rlyid=data.getIntExtra("rlyid",0);
			int msgUser=data.getIntExtra("msguser",0);
			if(!TextUtils.isEmpty(msg)){
				commentPanel.setPostMode(msgUser);
				commentPanel.postReply(msg,rlyid);
			}
		}else if(requestCode == 101&&data!=null){
			page = 1;
			loadPage(false);
			
		}else if(requestCode == 103&&data!=null){
			try{
				String msg=data.getStringExtra("sendmessage");
				if (!TextUtils.isEmpty(msg)) {
					commentPanel.postReply(msg,0);
				}
			}catch(Exception ex){ex.printStackTrace();}
		}else if(requestCode == 1010 && data != null){
			String filePath = data.getStringExtra("url");
			attachFile(filePath);
			
		}else if(requestCode == 1011){
			if (data != null) {
				String filePath = data.getStringExtra("filePath");
				attachFile(filePath);
			}
		}else if(requestCode == 1012 && resultCode == RESULT_OK){
			attachFile(sendReplyHelper.replyContent);
		}else if(requestCode == 121&&data != null){     //处理@
			int atNum = data.getIntExtra("at_num", 0);
			if(atNum != 0){
				if(!TextUtils.isEmpty(atName)){
					sendReplyHelper.removeText(atName);
				}
				if(atNum == 1){
					atName = activity.getString(R.string.sjgs_choice_user_lz);
				}else if(atNum == 3){
					atName = activity.getString(R.string.sjgs_choice_user_bz);
				}else if(atNum == 4){
					atName = activity.getString(R.string.sjgs_choice_user_cbz);
				}
				if(!TextUtils.isEmpty(atName)){
					MessageUtils.showShort(activity.getApplicationContext(), "已"+atName);
					sendReplyHelper.insertText(atName);
					commentPanel.setPostMode(atNum);
				}
			}else{
				
				commentPanel.setPostMode(0);
			}
			// The at_msg text is inserted after any label, whatever at_num was.
			String atMsg = data.getStringExtra("at_msg");
			sendReplyHelper.insertText(atMsg);
			
		}
	}
}
