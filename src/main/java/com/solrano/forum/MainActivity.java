/*
 * Main forum screen: a ViewPager of four fragments (one HomeFragment and three ForumListFragments)
 * with a RadioGroup tab row built from four filter items. onCreate refills the static filterItems
 * and pageFragments lists and then calls initViews, findViews, setListeners, setupData and
 * bindListeners in that order. The order matters: findViews needs navGroup and viewPager from
 * initViews, and bindListeners needs the views that findViews looks up. The chosen forum is shared
 * through the static forumId and pid fields and the "forumid"/"forumtitle" preferences, which the
 * loading screen also reads. onResume reloads data when BaseApplication.networkFlag is set and
 * shows or hides the post-progress bar.
 */
package com.solrano.forum;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.bean.FilterItemInfo;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.forum2.BaseFragment;
import com.solrano.mtbz.forum2.ForumChosenListener;
import com.solrano.mtbz.forum2.ForumListFragment;
import com.solrano.mtbz.forum2.HomeFragment;
import com.solrano.mtbz.util.SoftUpdateManager;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sendtopic.SendingActivity;
import com.solrano.sendtopic.send.SendSizeBroadcastReciver;
import com.solrano.sjgslib.send.SendHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, ForumChosenListener {
	public static int forumId;
	public static int pid;
	public static List<FilterItemInfo> filterItems = new ArrayList<FilterItemInfo>();
	private LayoutInflater inflater;
	private TextView titleView;
	ViewPager viewPager;
	RadioGroup navGroup;
	int itemWidth;
	private ForumTabPagerAdapter pagerAdapter;
	private View filterButton;
	private View switchView;
	private View postProgressView;
	private View postProgressLayout;
	private TextView postNumberView;
	private String forumTitle;
	SoftUpdateManager refreshHelper;
	private View navView;
	int testInt = 0;
	public static List<BaseFragment> pageFragments = new ArrayList<BaseFragment>();
	private SendSizeBroadcastReciver sendSizeReceiver = null;
	// 当前Fragment页面
	int currentPage = 0;
	boolean filtersBuilt=false;
	/** 显示或隐藏发帖进度 **/
	final void showPostProgress(int number) {
		if (number > 0) {
			Log.v("uu", "showpostprocess显示num");
			postProgressLayout.setVisibility(View.VISIBLE);
			postNumberView.setText("");
			postNumberView
					.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
		}

		else if (number == 0) {
			postNumberView.setText("");
			postNumberView.setVisibility(View.GONE);
				postProgressLayout.setVisibility(View.GONE);
				Log.v("uu", "showpostprocess隐藏num");
		}
	}
	/** 页面切换监听事件 */
	private void setListeners() {
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		navGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
	}
	/** 构建过滤标签的UI **/
	private void buildFilterTabs() {
		// Guards against building the tabs twice on the same instance; without it the radio
		// buttons would be cleared and inflated again.
		if (filtersBuilt)
			return;
		filtersBuilt=true;
		navGroup.removeAllViews();
		int count = filterItems.size();
		for (int i = 0; i < count; i++) {
			FilterItemInfo filter = filterItems.get(i);
			RadioButton radioButton = (RadioButton) inflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// Each button id equals its index in filterItems, 0 to 3, so a checked id can be read
			// directly as a position.
			radioButton.setId(i);
			radioButton.setText(filter.title);
			// A width of 0 with weight 1 splits the row evenly between the buttons, whatever their
			// text length.
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			radioButton.setLayoutParams(params);
			if (i == 0)
				radioButton.setChecked(true);
			navGroup.addView(radioButton);
		}
	}

	private void initViews() {
		navView = findViewById(R.id.rl_nav);
		navGroup = (RadioGroup) findViewById(R.id.rg_nav_content);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		// With four pages, a limit of 3 keeps every fragment alive, so switching tabs does not
		// recreate them.
		viewPager.setOffscreenPageLimit(3);
	}
	/** 初始化应用信息 **/
	private void initRefreshHelper() {
		refreshHelper = new SoftUpdateManager(activity, true);
		refreshHelper.requestUpdate(0);
	}
	/**  读取入口传入的数据，如版块id跟标题**/
	private void readIntent() {
		Intent intent = BaseApplication.attachExtras(this.getIntent());
		forumId = intent.getIntExtra("forumid", 0);
		forumTitle = intent.getStringExtra("title");
	}
	@Override
	public void findViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Divides the screen width less a 46 dp margin into four slots, then subtracts 20 dp. For
		// example, with 1080 px and dipToPxInt giving 138 and 60, the result is 942 / 4 = 235
		// (integer division) minus 60, which is 175.
		itemWidth = (dm.widthPixels - CommonUtils.dipToPxInt(activity, 46)) / 4
				- CommonUtils.dipToPxInt(activity, 20);
		Log.v("uu", "rd 宽度：" + itemWidth);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		buildFilterTabs();
		pagerAdapter = new ForumTabPagerAdapter(this
				.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		registerSendReceiver();
		loadLoginInfo();
		// These values come from preferences, so the preference values are the ones findViews
		// leaves in forumId and forumTitle.
		forumId = PrefsUtil.getInt(activity, "forumid", 0);
		forumTitle = PrefsUtil.getString(this, "forumtitle", "");
		Log.v("forumid", forumId + "   " + forumTitle);
		Log.e("tester", forumId + "   " + forumTitle);
		postProgressLayout = findViewById(R.id.phone_ace_layou_post_pr_layout);
		postNumberView = (TextView) findViewById(R.id.phone_ace_text_post_number_id);
		postProgressLayout.setVisibility(View.GONE);
		postNumberView.setVisibility(View.GONE);
		filterButton=findViewById(R.id.ace_head_btn_filter_id);
		titleView=(TextView) findViewById(R.id.include_head_btn_swtich_phone_type);
		titleView.setText("安卓论坛");
		switchView=findViewById(R.id.phone_ace_layou_stwitch_id);
		postProgressView=findViewById(R.id.phone_ace_layou_post_pr_id);
	}

	/** 选择了其他版块之后的处理 */
	@Override
	public void onForumChosen(UaForumInfo info) {
		pid=info.pid;
		forumId=info.forumid;
		forumTitle=info.forumname;
		titleView.setText(forumTitle);
		PrefsUtil.putInt(this, "forumid", forumId);
		PrefsUtil.putString(this, "forumtitle", forumTitle);
		PrefsUtil.putInt(this, "pid", pid);
	}
	@Override
	protected void bindListeners() {
		findViewById(R.id.include_bottom_btn_release).setOnClickListener(new MainWriteTopicClickListener(this));
		filterButton.setOnClickListener(new MainFilterClickListener(this));
		switchView.setOnClickListener(new MainPhoneClickListener(this));
		postProgressView.setOnClickListener(new MainSendClickListener(this));
		// 搜索监听
		findViewById(R.id.id_td_search).setOnClickListener(this);
		super.bindListeners();
	}
	@Override
	protected void setupData() {
		if(!TextUtils.isEmpty(forumTitle))
			titleView.setText(forumTitle);
		super.setupData();
	}
	/** 注册发送帖子的广播接受者 */
	public void registerSendReceiver()
	{
		// The handler field below is set by its initializer when the activity is constructed, so
		// it is already non-null when findViews calls this from onCreate.
		sendSizeReceiver = new SendSizeBroadcastReciver(handler);
		IntentFilter filter = new IntentFilter();
		 filter.addAction("com.solrano.action.broad.sendsize.sjgs");
		registerReceiver(sendSizeReceiver, filter);
	}
	private Handler handler = new MainMessageHandler(this);
	
	/** 处理监听事件*/
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.id_td_search:
			intent=new Intent();
			intent.putExtra("forumid", forumId);
			intent.putExtra("type",2);
			intent.setClass(context, SearchAct.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.main_ly);
		filterItems.clear();
		filterItems.add(new FilterItemInfo("", "全部", 0, 0,
				R.drawable.phone_ace_ico_filter_newnote));
		filterItems.add(new FilterItemInfo("", "新帖", 5, 1,
				R.drawable.phone_ace_ico_filter_newnote));
		filterItems.add(new FilterItemInfo("", "宝典", 1, 6,
				R.drawable.phone_ace_ico_filter_valuable));
		filterItems.add(new FilterItemInfo("", "精帖", 1, 1,
				R.drawable.phone_ace_ico_filter_special));
		pageFragments.clear();
		pageFragments.add(new HomeFragment());
		pageFragments.add(new ForumListFragment());
		pageFragments.add(new ForumListFragment());
		pageFragments.add(new ForumListFragment());
		initViews();
		findViews();
		setListeners();		
		setupData();
		bindListeners();
		// The update check runs only while this flag is set, and the flag is cleared right after,
		// so later instances skip it.
		if (BaseApplication.uncaughtHandlerEnabled) {
			// 初始化更新信息
			initRefreshHelper();
			BaseApplication.uncaughtHandlerEnabled = false;
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		if (sendSizeReceiver != null)
			//销毁发送帖子的广播接受者
			unregisterReceiver(sendSizeReceiver);
		try {
			if (refreshHelper != null)
				refreshHelper.unregisterReceiver();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		loadLoginInfo(); // 读取之前保存的用户信息状态
		if (refreshHelper != null)
			refreshHelper.registerReceiver();
		// The flag is consumed once: intent data is re-read and saved, and only the fragment at
		// currentPage is told to show again. A bad index is caught below.
		if (BaseApplication.networkFlag) { // 返回时是否需要重新刷新数据
			readIntent();
			PrefsUtil.putInt(this, "forumid", forumId);
			PrefsUtil.putString(this, "forumtitle", forumTitle);
			CommonUtils.isNetworkConnected(this.context);
			setupData();
			BaseApplication.networkFlag = false;
			try {
				Log.v("uu", "切换重新刷新对应页面    " + currentPage);
				pageFragments.get(currentPage).onShowView();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		try {
			// The login check below always calls showPostProgress with 1 or 0 afterwards, so its
			// result decides what is finally shown.
			if (SendingActivity.sendQueue.size() > 0) {
				showPostProgress(1);
			}
			if (loadLoginInfo().isLoggedIn()) {
				SendHelper sendHelper = new SendHelper(
						this.activity.getApplicationContext());
				if (sendHelper.hasPending(UserInfo.userId)) {
					showPostProgress(1);
				} else {
					showPostProgress(0);
				}
			} else {
				showPostProgress(0);
			}
		} catch (Exception ex) {
		}
		super.onResume();
	}
}
