/*
 * Hosts the app's main screen as a five-tab TabHost (forum, good resources, Q&A, mine, more),
 * drives a custom bottom bar whose views mirror the selected tab, and routes launch or new intents
 * to message screens. onCreate wires resources and context first, then builds tabs and listeners,
 * then handles the launch intent, which may call the static selectTab. The static tabHost and
 * communityMsgBadge let other code switch tabs or refresh the unread badge without holding this
 * activity. onCreate and onResume also derive the download directory from the "downloadPath"
 * preference, defaulting to a folder under the storage root, and pass it to the downloader.
 */
package com.solrano.forum;

import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.solrano.common.log.LogUtil;
import com.solrano.common.user.UserInfo;
import com.solrano.common.util.NetConfig;
import com.solrano.common.util.PrefsUtil;
import com.solrano.download.manager.DownloadInitializer;
import com.solrano.download.manager.config.DownConfig;
import com.solrano.login.utils.LoginChecker;
import com.solrano.message.lexunframeservice.control.MessageControl;
import com.solrano.message.message.MessageConversationList;
import com.solrano.mtbz.task.ErrorLogTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultAct extends TabActivity {
	
	private Handler handler =  new Handler();

	/**
	 * Static so the static updateMessageBadge can reach it; it stays null until initTabs runs.
	 */
	private static TextView communityMsgBadge; // 消息提示标签

	private View forumBtn;
	
	private View downBtn;
	
	private View questionBtn;
	
	private View mineBtn;

	private TextView forumText;
	
	private TextView downText;
	private TextView questionText;
	private TextView mineText;
	
	private ImageView forumImg;

	private ImageView downImg;
	private ImageView questionImg;
	
	private ImageView mineImg;
	
	
	private View moreBtn;
	private TextView moreText;
	private ImageView moreImg;

	private Resources resources;
	
	private Intent launchIntent;
	
	TextView squareRedPoint;
	
	/**
	 * Tab indices follow the addTab order in initTabs: 0 is the forum tab and 1 is the
	 * good-resources tab.
	 */
	public static int TAB_FORUM = 0;
	public static int TAB_DOWN = 1;
	
	Context context;
	/**
	 * Static so selectTab and updateMessageBadge work without an instance; it stays null until
	 * initTabs assigns it.
	 */
	static TabHost tabHost = null;

	private Application application;
	
	private boolean squareRedPointEnabled = false;
	
	private String downloadPath = "";
	
	/* 切换Tab至指定Tab */
	public static void selectTab(int tabIds) {
		// Skips the call when the target tab is already current, so no tab-change event fires for
		// a no-op.
		if ((tabHost != null) && (tabHost.getCurrentTab() != tabIds)) {
			tabHost.setCurrentTab(tabIds);		
		}
	}

	/* 更新底部消息提示的显示状态(根据各模块提示状态与私信数量) */
	public static void updateMessageBadge(int messageCount, int chatCount) {
		
		//刷新应用程序状态
		BaseApplication.sessionCount = chatCount;
		// The counts are stored before the null check, so BaseApplication keeps them even when no
		// badge view exists yet.
		BaseApplication.appState = messageCount;
		
		if (communityMsgBadge == null) {
			return;
		}

		// Example: (0, 2) makes the badge visible unless tab 3 (mine) is current; (0, 0) always
		// hides it.
		if (messageCount <= 0 && chatCount <= 0) {
			communityMsgBadge.setVisibility(View.GONE);
		} else {
			// 如果当前在个人中心，则不显示badge提示
			if (tabHost != null
					&& tabHost.getCurrentTab() == 3) {
				communityMsgBadge.setVisibility(View.GONE);
			} else {
				communityMsgBadge.setVisibility(View.VISIBLE);
			}

		}
	}
	/* 切换Tab选择控件颜色 */
	void setTabSelected(int i, boolean b) {
		// All five tabs are reset first, so at most one tab shows the focused colour and icon.
		// Index i matches the tab order from initTabs (0 forum, 1 good resources, 2 Q&A, 3 mine, 4
		// more), and the boolean parameter is not read.
		try {

			resetTabColors();
			
			if (i == 3) {
				mineText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_foc));
				mineImg.setImageDrawable(resources.getDrawable(R.drawable.ico_mine_img_foc));
				// Selecting the mine tab hides the unread badge, matching the rule in
				// updateMessageBadge.
				if ((communityMsgBadge != null) && (tabHost != null)) {
					communityMsgBadge.setVisibility(View.GONE);
				}
			}
			else if(i == 2){
				questionText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_foc));
				questionImg.setImageDrawable(resources.getDrawable(R.drawable.ico_ask_img_foc));
			}
			else if (i == 0) {
				forumText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_foc));
				forumImg.setImageDrawable(resources.getDrawable(R.drawable.ace_ico_solrano_img_foc));
			} 
			else if(i == 1){
				downText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_foc));
				downImg.setImageDrawable(resources.getDrawable(R.drawable.solrano_sjgs_guangchang_foc));
			}
			else if (i == 4) {
				moreText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_foc));
				moreImg.setImageDrawable(resources.getDrawable(R.drawable.pr_icon_more_hover));
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception ex) {

		}

	}
	
	/**
	 * The "to_myself_page" extra picks the target: 0 or absent does nothing, 1 opens the
	 * conversation list and clears the badge, and 2 opens the reply list. A user who is not logged
	 * in is sent to tab 0 instead. Any other non-zero value does nothing while logged in.
	 */
	private void handleIntent(Intent intent) {
		if (intent != null) { //接收跳转上个界面的intent
			try {
				//链接或通知跳转进入私信列表或信息列表
				int toMyselfPageType = intent.getIntExtra("to_myself_page", 0);
				if (toMyselfPageType != 0) {
					// getLoginHelper also copies the stored credentials into UserInfo, so the
					// screens opened below see a filled-in user.
					if (getLoginHelper().isLoggedIn()) {
						
						if (toMyselfPageType == 1) {
							
							updateMessageBadge(0,0);
							Intent chatIntent = new Intent();
							chatIntent.setClass(context, MessageConversationList.class);
							startActivity(chatIntent);
						} else if (toMyselfPageType == 2) {
							// 信息
							Intent msgIntent = new Intent();
							msgIntent.setClass(context, RelyMsgListActivity.class);
							startActivity(msgIntent);
						}
						
						if (toMyselfPageType == 1 || toMyselfPageType == 2) {
							// For both handled page types, DefaultInitRunnable is posted to run
							// 500 ms after the target screen is started.
							handler.postDelayed(new DefaultInitRunnable(DefaultAct.this), 500);
						}
					} 
					else {
						selectTab(0);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/* 统一设置View是否显示(并在设置完后将对应标记置为false) */
	final void setViewVisible(View view, String key, boolean isShow) {
		if (isShow) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}

		// The preference flag is cleared whether the view was shown or hidden, so the key acts as
		// a one-time marker.
		SharedPrefs.putBoolean(context, key, false);
	}
	
	/**
	 * 自动配置下载器
	 */
	private void initDownloader() {
		// Ten fixed threads share an unbounded queue, so extra download tasks wait in order rather
		// than starting more threads.
		ThreadPoolExecutor pool = new ThreadPoolExecutor(
				10,
				10,
				0,
				TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new ThreadPoolExecutor.DiscardOldestPolicy()); // 抛弃队列头部操作，再进行尝试
		DownloadInitializer.init(application, pool, downloadPath);
	}
	
	private void checkAppUpdate() {
		// Runs ErrorLogTask with application context and application, and reports back through
		// ErrorReportCallback.
		new ErrorLogTask(DefaultAct.this)
		.setContext(getApplicationContext())
		.setApplication(getApplication())
		.setListener(new ErrorReportCallback(DefaultAct.this))
		.execute();
	}
	
	/*
	 * 初始化Tab切换控件
	 */
	private void initTabs() {
		int[] screen = CommonUtils.getScreenSize(context);
		// Screen size is recorded only when both width and height come back.
		if (screen != null && screen.length > 1) {
			BaseApplication.screenWidth = screen[0];
			BaseApplication.screenHeight = screen[1];
		}

		tabHost = getTabHost();
	    // The order of these addTab calls fixes the tab indices used by setTabSelected, selectTab
	    // and updateMessageBadge.
	    tabHost.addTab(tabHost.newTabSpec("trade").setIndicator("论坛") 
	    		.setContent( new Intent(this, HomeAct.class))); 
		tabHost.addTab(tabHost.newTabSpec("goodres").setIndicator("好资源")
				.setContent(new Intent(this, GoodRESAct.class)));
		tabHost.addTab(tabHost.newTabSpec("question").setIndicator("问答") 
				.setContent(new Intent(this, QuestionAct.class)));
		tabHost.addTab(tabHost.newTabSpec("myself")
				.setIndicator("我的")
				.setContent(new Intent(this, MyselfAct.class)));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("更多")
				.setContent(new Intent(this, MoreAct.class)));
		
		forumBtn = findViewById(R.id.include_bottom_btn_forum);
		downBtn = findViewById(R.id.include_bottom_btn_down);
		mineBtn = findViewById(R.id.include_bottom_btn_mine);
		
		forumText = (TextView) findViewById(R.id.include_bottom_text_id_forum);
		mineText = (TextView) findViewById(R.id.include_bottom_text_id_mine);
		downText = (TextView) findViewById(R.id.include_bottom_text_id_down);

		forumImg = (ImageView) findViewById(R.id.include_bottom_mainnav_forum_img_id);
		mineImg = (ImageView) findViewById(R.id.include_bottom_mainnav_mine_img_id);
		downImg = (ImageView) findViewById(R.id.include_bottom_mainnav_down_img_id);
		
		// 更多页面相关控件
		moreBtn = findViewById(R.id.click_more_btn_id);
		moreImg = (ImageView) findViewById(R.id.include_bottom_mainnav_more_img_id);
		moreText = (TextView) findViewById(R.id.include_bottom_text_id_more);
		
		questionBtn = findViewById(R.id.include_bottom_btn_question);
		questionImg = (ImageView) findViewById(R.id.include_bottom_mainnav_question_img_id);
		questionText = (TextView) findViewById(R.id.include_bottom_text_id_question);
		communityMsgBadge = (TextView) findViewById(R.id.community_text_shown_message_no_id);
		squareRedPoint = (TextView) findViewById(R.id.square_show_red_point_id);
		
		// The square red point is hidden when the SQUARE_RED_POINT preference, which defaults to
		// true, is set.
		if (squareRedPointEnabled && squareRedPoint != null) {
			squareRedPoint.setVisibility(View.GONE);
		}
		
		// Highlights tab 0 at first; bindListeners may then switch to the tab named in the launch
		// intent.
		setTabSelected(0, false);
	}
	/*
	 * 绑定TabView事件
	 */
	private void bindListeners() {
		
		// The starting tab comes from the "tabindex" extra, default 0, and is set before the
		// change listener is attached.
		int tabIndex = launchIntent.getIntExtra("tabindex", 0);
		//默认tab位置
		tabHost.setCurrentTab(tabIndex);

		tabHost.setOnTabChangedListener(new TabChangeListener(DefaultAct.this));
		forumBtn.setOnClickListener(new HomeTabClickListener(DefaultAct.this));
		downBtn.setOnClickListener(new SquareTabClickListener(DefaultAct.this));
		questionBtn.setOnClickListener(new ForumTabClickListener(DefaultAct.this));
		mineBtn.setOnClickListener(new ThirdTabClickListener(DefaultAct.this));
		moreBtn.setOnClickListener(new FourthTabClickListener(DefaultAct.this));
	}

	/**
	 * 恢复底部tab颜色
	 */
	private void resetTabColors() {
		
		mineText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_nor));
		mineImg.setImageDrawable(resources.getDrawable(R.drawable.ico_mine_img_nor));
		
		forumText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_nor));
		forumImg.setImageDrawable(resources.getDrawable(R.drawable.ace_ico_solrano_img_nor));
		
		downText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_nor));
		downImg.setImageDrawable(resources.getDrawable(R.drawable.solrano_sjgs_guangchang_nor));

		moreText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_nor));
		moreImg.setImageDrawable(resources.getDrawable(R.drawable.pr_icon_more));
		
		questionText.setTextColor(resources.getColor(R.color.ace_bottom_mainnav_text_color_nor));
		questionImg.setImageDrawable(resources.getDrawable(R.drawable.ico_ask_img_nor));
		
		// Background drawables are cleared on every bottom button as well as the colours and
		// icons.
		forumBtn.setBackgroundDrawable(null);
		mineBtn.setBackgroundDrawable(null);
		downBtn.setBackgroundDrawable(null);
		moreBtn.setBackgroundDrawable(null);
		questionBtn.setBackgroundDrawable(null);
}
	
	private void refreshDownloadPath() {
	}
	
	/**
	 * Builds a new LoginChecker on each call. When logged in, it copies id, key, name and password
	 * into the static UserInfo fields. It also stores an empty avatar path under the user-specific
	 * key if none is saved yet.
	 */
	public LoginChecker getLoginHelper(){
		LoginChecker loginHelper = new LoginChecker(context);
		if (loginHelper.isLoggedIn()) {
			UserInfo.userId = loginHelper.getUserId();
			UserInfo.userKey = loginHelper.getUserKey();
			
			UserInfo.userName = loginHelper.getUserName();
			UserInfo.password = loginHelper.getPassword();
			UserInfo.savedPassword = loginHelper.getPassword();
			String path = SharedPrefs.getString(context, CommonUtils.userAvatarKey+UserInfo.userId, null);
			if (path == null) {
				SharedPrefs
				.putString(context, CommonUtils.userAvatarKey+UserInfo.userId, "");
			}

			Log.v("test", String.valueOf(UserInfo.userId));
		}
		
		return loginHelper;
	}
	protected void handleLaunchIntent() {
		handleIntent(getIntent());
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// If the layout fails to inflate, finish() is requested, but the rest of onCreate
			// still runs.
			setContentView(R.layout.tabhost);
		}catch(Exception e){
			e.printStackTrace();
			finish();
		}
		// resources and context must be set before initTabs, which reads both through
		// setTabSelected and CommonUtils.
		resources = this.getResources();
		context = this;

		application = getApplication();
		
		launchIntent = getIntent();
		
		squareRedPointEnabled = SharedPrefs.getBoolean(context, "SQUARE_RED_POINT", true);
		
		//初始化下载地址
		downloadPath = PrefsUtil.getString(this, "downloadPath", "");
		// An empty or missing preference falls back to "<storage root>/solranoDownLoad/".
		if (TextUtils.isEmpty(downloadPath)) {
			downloadPath = CommonUtils.getStorageRoot(context)+"/solranoDownLoad/";
		}
		
		LogUtil.log(CommonUtils.getChannelId(this)+"");
		try {
			// Both calls share one try block, so if initTabs throws, no listeners are bound.
			initTabs();
			bindListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs after initTabs, so selectTab(0) inside handleIntent finds a tabHost.
		handleLaunchIntent();
		
		if(!NetConfig.enabled){
			checkAppUpdate();
		}

		MobclickAgent.enableEncrypt(true);
		MobclickAgent.updateOnlineConfig(this);
		
		
		//配置下载器
		initDownloader();

	}
	
	@Override
	protected void onDestroy() {
		try {
			// The static badge reference is dropped only when the activity is destroyed without
			// finishing.
			if (DefaultAct.this != null) {
				if (!DefaultAct.this.isFinishing()) {
					communityMsgBadge = null;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents that reach an already running instance are routed the same way as the launch
		// intent.
		handleIntent(intent);
	}
	
	@Override
	protected void onResume() {
		// Marks the app as in the foreground for MessageControl each time this screen resumes.
		MessageControl.getInstance(context.getApplicationContext())
		.setForeground(true);
		
		//刷新下载地址
		downloadPath = PrefsUtil.getString(this, "downloadPath", "");
		if (TextUtils.isEmpty(downloadPath)) {
			downloadPath = CommonUtils.getStorageRoot(context)+"/solranoDownLoad/";
		}
		DownConfig.savePath = downloadPath;
		Log.v("DownConfig.savePath", "DownConfig.savePath:"+DownConfig.savePath);
		
		CommonUtils.restoreBrightness(this);
		
		refreshDownloadPath();
		
		super.onResume();
	}
}
