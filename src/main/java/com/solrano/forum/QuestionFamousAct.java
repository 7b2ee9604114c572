/*
 * Shows the famous answerers page: three topic lists, one for each period (all time, last month
 * and last week), in a ViewPager with a tab row and a sliding underline. setupData creates the
 * three TopicListController pages, which share refreshView as their header. It then sizes the
 * underline from the screen width and selects tab 0. Each tab change, whether from a tab click or
 * a page swipe through the listeners, goes to onPageSelected. That method animates the underline
 * from currentTab to the new position, refreshes the target page and shows it, so currentTab must
 * always hold the tab that was last shown.
 */
package com.solrano.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.BannerPagerAdapter;
import com.solrano.mtbz.util.BaseListPresenter;
import com.solrano.mtbz.util.TopicListController;
import com.solrano.parts.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答名人Activity
 */
public class QuestionFamousAct extends BaseActivity {

	private int forumId;
	
	private View refreshView;
	
	/** ViewPager及其适配器 */
	private ViewPager viewPager;
	private BannerPagerAdapter pagerAdapter;
	
	// 页面列表(三种类型)
	private List<BaseListPresenter> pages = new ArrayList<BaseListPresenter>();
	// 当前被选中页面
	private int currentTab;
	
	/** 页面切换控制 */
	TextView totalButton;
	TextView lastMonthButton;
	TextView lastWeekButton;
	private ImageView moveLine;
	
	// Tab宽度和左偏移位置
	private int tabWidth, tabMargin;
	

	/**
	 * The underline has to move before currentTab is updated, because moveTabLine reads the old
	 * value to pick where the animation starts.
	 */
	final void onPageSelected(int position) {
		moveTabLine(position);
		selectPage(position);
		currentTab = position;
	}

	private void moveTabLine(int position) {
		try {
			// 选项卡动画
			Animation translateAnm = null;
			// 确保position在范围内
			if (position < 0) {
				position = 0;
			}
			// Out-of-range positions are clamped to 0 or to the last page, so a bad index still
			// picks a real tab.
			if (pages.size() > 0 && position >= pages.size()) {
				position = pages.size() - 1;
			}
			// 位移方向偏移量
			int right = (tabMargin * 2 + tabWidth);
			// right is one tab slot and far is two. With a 480-pixel screen and 3 tabs, each slot
			// is 160 pixels: tabWidth is 128 and tabMargin is 16, so right is 160 and far is 320.
			int far = (tabMargin * 2 + tabWidth) * 2;
			if (position == 0) { // 全部
				if (currentTab != 0) {
					if (currentTab == 1) {
						translateAnm = new TranslateAnimation(right, 0, 0, 0);
					} else if (currentTab == 2) {
						translateAnm = new TranslateAnimation(far, 0, 0, 0);
					}
					currentTab = 0;
					// setFillAfter keeps the underline at its end offset after the 300 ms
					// animation, instead of jumping back to its laid-out place.
					translateAnm.setFillAfter(true);
					translateAnm.setDuration(300);
					moveLine.startAnimation(translateAnm);					
				}
				// The selected state of the three labels is set on every call, even when no
				// animation runs.
				totalButton.setSelected(true);
				lastMonthButton.setSelected(false);
				lastWeekButton.setSelected(false);
			} else if (position == 1) { // 最近1个月
				if (currentTab != 1) {
					if (currentTab == 0) {
						translateAnm = new TranslateAnimation(tabMargin, right, 0, 0);
					} else if (currentTab == 2) {
						translateAnm = new TranslateAnimation(far, right, 0, 0);
					}
					currentTab = 1;
					translateAnm.setFillAfter(true);
					translateAnm.setDuration(300);
					moveLine.startAnimation(translateAnm);					
				}		
				totalButton.setSelected(false);
				lastWeekButton.setSelected(false);
				lastMonthButton.setSelected(true);
			} else if (position == 2) { // 最近一周
				if (currentTab != 2) {
					if (currentTab == 0) {
						translateAnm = new TranslateAnimation(tabMargin, far, 0, 0);
					} else if (currentTab == 1) {
						translateAnm = new TranslateAnimation(tabMargin + right, far, 0, 0);
					}
					currentTab = 2;
					translateAnm.setFillAfter(true);
					translateAnm.setDuration(300);
					moveLine.startAnimation(translateAnm);					
				}
				totalButton.setSelected(false);
				lastMonthButton.setSelected(false);
				lastWeekButton.setSelected(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 动态计算导航条信息
	 */
	private void computeTabLayout() {
		try {
			// If no screen size is available, a width of 480 is used.
			int[] screenSize = CommonUtils.getScreenSize((Context) activity);
			// 取屏幕宽度
			int screenWidth = 480;
			if (screenSize != null && screenSize.length > 0) {
				screenWidth = screenSize[0];
			}
			int tabNum = 3;
			// The page count must already be known here, which is why setupData adds the pages
			// before calling this.
			if (pages.size() > 0) {
				tabNum = pages.size();
			}
			double tabWidthScale = 0.8;
			double tabMarginScale = 0.1;
			// The width is divided by the tab count before scaling: 1080 / 3 = 360 gives a
			// tabWidth of 288 and a tabMargin of 36.
			tabWidth = (int) (screenWidth / tabNum * tabWidthScale);
			tabMargin = (int) (screenWidth / tabNum * tabMarginScale);
			// 设置layout_width
			ViewGroup.LayoutParams lineLayoutParam = moveLine.getLayoutParams();
			if (lineLayoutParam != null) {
				lineLayoutParam.width = tabWidth;
			}
			lineLayoutParam = moveLine.getLayoutParams();
			// 设置layout_margin
			if (lineLayoutParam != null) {
				// The margin is set through the FrameLayout params of the underline; any
				// exception, including a failed cast, is caught and printed.
				FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lineLayoutParam;
				flp.setMargins(tabMargin, 0, 0, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	

	/**
	 * 选中指定索引的选项卡
	 */
	private void selectPage(int position) {
		try {
			// The page is refreshed before it is shown; false switches the pager without a smooth
			// scroll.
			TopicListController pageItem = (TopicListController) pagerAdapter.getPageItem(position);
			if (pageItem != null) {
				pageItem.refresh();
			}
			viewPager.setCurrentItem(position, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 获取当前选中项的控制器
	 */
	final TopicListController currentPage() {
		TopicListController curPage = null;
		try {
			// Returns null before the pages exist; a currentTab outside the list is caught and
			// also gives null.
			if (pages.size() > 0) {
				curPage = (TopicListController) pages.get(currentTab);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return curPage;
	}

	@Override
	protected void initViews() {
		super.initViews();
		getIntent();
		lastWeekButton = (TextView) findViewById(R.id.sjgs_famous_head_lastweek_btn);
		refreshView = findViewById(R.id.ace_listview_refresh);
        totalButton = (TextView) findViewById(R.id.sjgs_famous_head_total_btn);
        // The "all" label starts selected, to match the first page shown by setupData.
        totalButton.setSelected(true);
        lastMonthButton = (TextView) findViewById(R.id.sjgs_famous_head_lastmonth_btn);
        moveLine = (ImageView) findViewById(R.id.sjgs_question_viewpager_move_line);
		viewPager = (ViewPager) findViewById(R.id.sjgs_question_main_viewpager);

		// initDefaultExecutor runs here, before setupData creates the page controllers.
		initDefaultExecutor();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		refreshView.setOnClickListener(new FamousRefreshClickListener(this));
		totalButton.setOnClickListener(new FamousTabAClickListener(this));
		lastMonthButton.setOnClickListener(new FamousTabBClickListener(this));
		lastWeekButton.setOnClickListener(new FamousTabCClickListener(this));
		viewPager.setOnPageChangeListener(new QuestionFamousPageListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null) {
			titleText.setText("解答名人");
		}
		totalButton.setText(R.string.sjgs_total_text);
		lastMonthButton.setText(R.string.sjgs_last_month_text);
		lastWeekButton.setText(R.string.sjgs_last_week_text);
		forumId = PrefsUtil.getInt(activity, "forumid", 0);
		// If no board is stored, BaseApplication.startMode is used as the board id.
		forumId = (forumId == 0 ? BaseApplication.startMode : forumId);
		
		// 初始化适配器
		pages.add(new TopicListController((BaseActivity) activity, 0).setHeaderView(refreshView));
		pages.add(new TopicListController((BaseActivity) activity, 1).setHeaderView(refreshView));
		pages.add(new TopicListController((BaseActivity) activity, 2).setHeaderView(refreshView));
		// 计算动画
		computeTabLayout();
		pagerAdapter = new BannerPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		// 默认选中第一项
		currentTab = 0;
		// currentTab is already 0, so no underline animation runs; this only selects the labels
		// and refreshes the first page.
		onPageSelected(currentTab);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjgs_quest_famous_main);
		// Set before setup, so pressing back on this screen does not use double-back exit
		// handling.
		doubleBackExit = false;
		super.loadLoginInfo();
		initViews();
		bindListeners();
		setupData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
