/*
 * Runs the question-and-answer tab: a pull-to-refresh list of topics, a header with two sub-tab
 * buttons, a grid of shortcut buttons and a "more" popup. Each sub-tab keeps its own page counter,
 * specialPage for tab 1 and forumPage for tab 0, and loadQuestions copies the active one into page
 * before starting a TopicListTask2 with a QuestionListCallback. isLoading and done guard
 * loadQuestions against overlapping or extra requests; resetState clears them when the tab or
 * board changes. The board id comes from the "forumid" preference and is read again in onResume to
 * reload when it changes. Horizontal flings switch the parent screen's tabs through
 * DefaultAct.selectTab.
 */
package com.solrano.forum;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.QuestionGridAdapter;
import com.solrano.mtbz.adapter.TopicListAdapter3;
import com.solrano.mtbz.bean.RequestItemBean;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答页面Activity
 */
public class QuestionAct extends BaseActivity {



	TopicListAdapter3 questionAdapter;// 问与答列表
	boolean isLoading = false;// 是否正在加载数据
	/**
	 * Once true, loadQuestions makes no further requests until resetState clears it; markDone sets
	 * it.
	 */
	boolean done = false;// 是否加载完毕
	private int perPage = 10;// 每页10条记录
	/**
	 * Holds the page of the active sub-tab, copied from specialPage or forumPage at the start of
	 * each load.
	 */
	int page = 1;// 当前加载的页码

	private int forumId = 0;// 机型id
	/**
	 * 0 selects the request sent with filter flag 0 and uses forumPage; 1 sends filter flag 1 and
	 * uses specialPage.
	 */
	int tabIndex = 0;// 当前选择的分类
	private Button specialButton;
	private Button forumButton;
	int specialCount;
	int forumCount;

	View moreButton;// 更多功能
	private PopupWindow morePopup;

	private GridView headerGrid;// 顶部按钮

	PullToRefreshListView refreshList;
	ListView listView;// 列表视图
	View footerView;
	TextView personNumText;//几人正在问显示的数字控件
	View refreshView;
	int specialPage = 1;
	int forumPage = 1;

	List<TopicBean> specialItems = new ArrayList<TopicBean>();
	List<TopicBean> forumItems = new ArrayList<TopicBean>();
	/**
	 * These pinned topics are the list the adapter is given in initViews.
	 */
	List<TopicBean> headerItems = new ArrayList<TopicBean>();// 列表头部数据[置顶数据]
	

	Handler handler = new QuestionHandler(this);

	

	/**
	 * 弹出菜单的隐藏事件
	 */
	private PopupWindow.OnDismissListener dismissListener = new QuestionPopupDismissListener(
			this);

	/**
	 * 显示更多菜单
	 */
	void showMorePopup(View anchorView) {
		// The popup is built once and reused, so its two button listeners are attached only on
		// first use.
		if (morePopup == null) {
			View reviewContent = LayoutInflater.from(context).inflate(
					R.layout.question_app_more, null);
			Button refreshListButton = (Button) reviewContent
					.findViewById(R.id.sys_app_btn_refresh_list);
			Button refreshCacheButton = (Button) reviewContent
					.findViewById(R.id.sys_app_btn_refresh_cache);
			
			refreshListButton.setOnClickListener(new QuestionTabClickListener(this));
			refreshCacheButton.setOnClickListener(new QuestionTabClickListener2(this));	

			morePopup = new PopupWindow(reviewContent,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			morePopup.setOutsideTouchable(true);
			morePopup.setBackgroundDrawable(new BitmapDrawable());
			morePopup.setOnDismissListener(dismissListener);
		}
		if (morePopup != null) {
			morePopup.showAsDropDown(anchorView);
			// The more button stays unclickable while the popup is showing, so it cannot be opened
			// twice.
			moreButton.setClickable(false);
		}
	}


	/**
	 * 打开筛选页面
	 */
	final void openFilter(int selectType) {
		try {
			Intent intent = new Intent(activity, FilterQuestionAct.class);
			// FLAG_ACTIVITY_NEW_TASK lets the filter page start from the activity context without
			// error; selectType tells it which header tab to show.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("currentpage", selectType);// 标志选择的标题栏
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The popup is closed whether or not the start succeeded.
		if (morePopup != null) {
			morePopup.dismiss();
		}
	}

	/**
	 * 更新在线人数显示
	 */
	private void updatePersonNum(int updatePersonNum) {
		if (personNumText != null) {
			personNumText.setText(updatePersonNum + "人正在问");
		}
	}

	/**
	 * 选中某个tag
	 */
	final void selectTab(int type) {
		if (tabIndex != type) {
			tabIndex = type;
			// The button styles swap so that the selected tab gets the _btn_ drawable and colour.
			// Tab 0 shows forumCount and restarts forumPage, and tab 1 shows specialCount and
			// restarts specialPage, so the page counter the new tab reads is always 1.
			switch (type) {
			case 0:// 云端按钮
				specialButton
						.setBackgroundResource(R.drawable.click_gsj_answers_btn_bg);
				forumButton
						.setBackgroundResource(R.drawable.click_gsj_answers_btns_bg);
				specialButton.setTextColor(getResources().getColor(
						R.color.click_gsj_answers_btn_cl));
				forumButton.setTextColor(getResources().getColor(
						R.color.click_gsj_answers_btns_cl));
				updatePersonNum(forumCount);
				forumPage = 1;
				break;
			case 1:// 机友按钮
				specialButton
						.setBackgroundResource(R.drawable.click_gsj_answers_btns_bg);
				forumButton
						.setBackgroundResource(R.drawable.click_gsj_answers_btn_bg);
				specialButton.setTextColor(getResources().getColor(
						R.color.click_gsj_answers_btns_cl));
				forumButton.setTextColor(getResources().getColor(
						R.color.click_gsj_answers_btn_cl));
				updatePersonNum(specialCount);
				specialPage = 1;

				break;
			default:
				break;
			}

			// resetState clears isLoading and done first; without that, the guard in loadQuestions
			// could block the first page of the new tab.
			resetState();
			this.loadQuestions(false);
		}

	}

	/**
	 * 刷新列表
	 */
	final void refreshAdapter() {
		try {
			if (questionAdapter != null) {
				// This asks the adapter to load content for the rows currently on screen; any
				// failure is printed and ignored.
				questionAdapter.loadVisibleItems(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

		/**
	 * 添加顶部的按钮项
	 */
	private void setupHeaderGrid() {
		try {
			List<RequestItemBean> itemList = new ArrayList<RequestItemBean>(); 
			// The four shortcut buttons are, in order, ask, my questions, search answers and
			// famous answerers; the grid adapter shows them in the order they are added.
			itemList.add(new RequestItemBean(R.drawable.ico80_ask,
					activity.getResources().getString(R.string.sjgs_wytw)));// 我要提问
			itemList.add(new RequestItemBean(R.drawable.ico80_my_ask,
					activity.getResources().getString(R.string.sjgs_my_ask)));// 我的提问
			itemList.add(new RequestItemBean(R.drawable.ico80_search_ans,
					activity.getResources().getString(R.string.sjgs_ssda)));// 搜索答案
			itemList.add(new RequestItemBean(R.drawable.ico80_famouser,
					activity.getResources().getString(R.string.sjgs_jdmr)));// 解答名人
			QuestionGridAdapter allBbsListAdapter = new QuestionGridAdapter(activity);
			allBbsListAdapter.setRequestItems(itemList);
			headerGrid.setAdapter(allBbsListAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示等待加载的进度条
	 */
	private void showLoading() {
		ToastUtil.showLoading(activity, "正在加载中...");
	}

	/**
	 * 隐藏等待加载的进度条
	 */
	final void hideLoading() {
		ToastUtil.hideLoading();
	}

	/**
	 * 标志加载完成状态
	 */
	final void markDone() {
		done = true;
	}

	@Override
	protected void initViews() {
		super.initViews();
		View backTxt = findViewById(R.id.phone_act_head_imbtn_back_id);
		// INVISIBLE hides the back button while keeping its space in the title bar.
		backTxt.setVisibility(View.INVISIBLE);

		headerGrid = (GridView) findViewById(R.id.sjgs_question_main_head_grid);
		refreshList = (PullToRefreshListView) findViewById(R.id.phone_ace_list_main_home_id);
		refreshList.setOnRefreshListener(new QuestionRefreshListener(this));

		listView = refreshList.getRefreshableView();
		/*
		 * 给listview 添加头部 用于显示 	云端 ， 机友按钮
		 */
		View headView = LayoutInflater.from(activity).inflate(R.layout.gsj_answers_title_item, null);
		//more 按钮
		moreButton = findViewById(R.id.phone_act_head_imbtn_more_id);
		//云端//机友
		specialButton = (Button) headView.findViewById(R.id.gsj_answer_specail);
		forumButton = (Button) headView.findViewById(R.id.gsj_answer_forum);
		//问与答多少人关注的视图
		personNumText = (TextView) headView.findViewById(R.id.sjgs_question_quest_person_num);
		personNumText.setText("");
		
		// The header holding the two tab buttons and the person count is part of the list, so it
		// scrolls with the topics.
		listView.addHeaderView(headView);

		footerView = addLoadingFooter(listView);// 尾部加载动画
		
		refreshView = findViewById(R.id.ace_listview_refresh);
		refreshView.setVisibility(View.GONE);

		// The adapter shows the pinned headerItems list set on the next line.
		questionAdapter = new TopicListAdapter3(activity, listView, executor, 1);
		// 设置置顶帖子
		questionAdapter.setTopics(headerItems);
		listView.setAdapter(questionAdapter);

		super.initDefaultExecutor();

	}

	/**
	 * 加载问答列表数据
	 */
	public void loadQuestions(boolean reload) {
		try {
			// One request at a time, and none once the last page has been reached.
			if (isLoading || done) {
				return;
			}
			// Example: with tabIndex 1 and specialPage 3, page becomes 3; with tabIndex 0 the
			// forumPage value is used.
			page = tabIndex == 1?specialPage:forumPage;
			
			boolean isNetworkDead = !CommonUtils.isNetworkConnected(activity);
			// With no network on the first page, the full error view replaces the list; on later
			// pages, only a toast is shown.
			if (page == 1 && isNetworkDead) {
				showErrorStatus(R.string.public_text_no_network, true);
				return;
			} else if (isNetworkDead) {
				// Only the page field steps back; the per-tab counter is left unchanged, and no
				// request is made.
				page--;
				ToastUtil.showToast(activity, R.string.tips_network_error);
				return;
			}

			// The blocking loading indicator appears only for a first page that is not a reload.
			if (page == 1 && !reload) {
				// 空的,没有任何的数据
				showLoading();
			}
			hideErrorStatus();
			// Set before the task starts so that scroll events during the request cannot start a
			// second one.
			isLoading = true;

			TopicListTask2 task = new TopicListTask2(activity);
			// The stored board id goes through setBoardId while forumId and categoryId are sent as
			// 0; the active tab index becomes the filter flag.
			task.setQueryType(2).setCategoryId(0).setPageNo(page)
					.setForumId(0).setBoardId(forumId).setContext(context)
					.setPageSize(perPage).setFilterFlag(tabIndex);
			task.setListener(new QuestionListCallback(this, reload));

			 // The footer spinner is shown only when paging past page 1; on page 1 it is hidden.
			 if (!reload && !done && page > 1) {
				 CommonUtils.showView(listView, footerView);
			 } else if (page == 1) {
				 CommonUtils.hideView(listView, footerView);
			 }

			task.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	/**
	 * 绑定点击监听
	 */
	@Override
	protected void bindListeners() {
		super.bindListeners();

		// Scrolling, the error-view retry, the base-class reload callback and the two tab buttons
		// each get a helper object built with this activity.
		moreButton.setOnClickListener(new QuestionMenuClickListener(this));
		listView.setOnScrollListener(new QuestionScrollListener(this));

		refreshView.setOnClickListener(new QuestionRetryClickListener(this));
		setCallback(new QuestionReloadCallback(this));

		specialButton.setOnClickListener(new QuestionSortLatestClickListener(this));
		forumButton.setOnClickListener(new QuestionSortHotClickListener(this));
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void setupData() {
		super.setupData();
		// A missing preference gives 0, which onResume treats as "no board yet" and never reloads
		// from.
		forumId = PrefsUtil.getInt(activity, "forumid", 0);
		setupHeaderGrid();//添加按钮到头部
		super.setTitleText(activity.getString(R.string.ace_text_question));
		// Runs after setupHeaderGrid so the header is filled before the first request is made.
		loadFirstPage();
	}
	
	/**
	 * 加载第一页
	 */
	public void loadFirstPage() {
		// Passing false means the blocking indicator is shown when the active page is 1.
		loadQuestions(false);
	}

	/**
	 * 重置状态
	 */
	public void resetState() {
		isLoading = false;// 是否正在加载数据
		done = false;// 是否加载完毕
		page = 1;// 当前加载的页码

		questionAdapter = null;
	}
	

	
	/**
	 * 初始化(创建对象，数据等初始化)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjgs_act_request_main);
		// This activity is its own gesture listener, which is how onFling below receives flings.
		gestureDetector = new GestureDetector(this, this);// 滑动监听
		loadLoginInfo();
		initViews();
		bindListeners();
		setupData();
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Returns true only when a fling actually switched the parent tab; every other path sets
		// false.
		boolean helped = true;
		if (e1 == null || e2 == null) {
			helped = false;
		} else if (e1.getX() - e2.getX() > defaultLimit) {
			// 手势起点和结束点的 y的差比x的差。小
			double distancePazy = Math.sqrt((e2.getX() - e1.getX())
					* (e2.getX() - e1.getX()) + (e2.getY() - e1.getY())
					* (e2.getY() - e1.getY()));
			// The swipe must be mostly horizontal: the straight-line distance may exceed the
			// horizontal distance by less than 30. With dx 200 and dy 50 the distance is about
			// 206.2, a difference of 6.2, so the gesture passes; with dy 120 it is about 233.2, a
			// difference of 33.2, so it fails. A leftward fling selects parent tab 3.
			double distanceAtoB = Math.sqrt((e1.getX() - e2.getX())
					* (e1.getX() - e2.getX()) + (e2.getY() - e1.getY())
					* (e2.getY() - e1.getY()));
			// 手势起点和结束点的 y的差比x的差。小
			if (distanceAtoB - Math.abs((e1.getX() - e2.getX())) < 30
					&& Math.abs(velocityX) > pageSize) {
				// 跳左侧标签
				DefaultAct.selectTab(3);
			} else {
				helped = false;
			}
		} else if (e2.getX() - e1.getX() > defaultLimit) {
			// 手势起点和结束点的 y的差比x的差。小
			double distancePazy = Math.sqrt((e2.getX() - e1.getX())
					* (e2.getX() - e1.getX()) + (e2.getY() - e1.getY())
					* (e2.getY() - e1.getY()));
			// The same test runs for rightward flings, which select parent tab 1; velocityX must
			// still exceed pageSize.
			double distanceAtoB = Math.sqrt((e1.getX() - e2.getX())
					* (e1.getX() - e2.getX()) + (e2.getY() - e1.getY())
					* (e2.getY() - e1.getY()));
			// 手势起点和结束点的 y的差比x的差。小
			if (distancePazy - Math.abs((e2.getX() - e1.getX())) < 30
					&& Math.abs(velocityX) > pageSize) {
				// 跳右侧标签
				DefaultAct.selectTab(1);
			} else {
				helped = false;
			}
		} else {
			helped = false;
		}
		return helped;
	}

	/**
	 * 暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 恢复前台,数据重新加载 异常重登录处理
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The reload runs only for a logged-in user and only when a board was set before and the
		// stored board has since changed.
		if (loadLoginInfo().checkLogin(1)) {
			int cforumId = PrefsUtil.getInt(activity, "forumid", 0);
			if (forumId != 0 && forumId != cforumId) { 
				forumId = cforumId;
				resetState();
				// true marks this as a reload, so the blocking indicator is skipped.
				this.loadQuestions(true);
			}
		}
		
	}
}
