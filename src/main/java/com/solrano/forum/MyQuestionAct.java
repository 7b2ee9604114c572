/*
 * Shows the user's Q&A in two swipeable pages, each a RefreshListController with its own pair of
 * numeric parameters. Two tab buttons sit above the pages, with a sliding indicator line under
 * them. setupData builds both controllers, sizes the indicator from the screen width, attaches the
 * pager adapter and selects tab 0. selectTab first moves the line and then refreshes and shows the
 * matching page. Listener helpers built with this activity are attached to the pager, the buttons
 * and the lists. scheduleSelect posts a MyQuestionSlideAnimator to the handler only while
 * scheduled is false.
 */
package com.solrano.forum;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.solrano.mtbz.util.RefreshListController;
import com.solrano.mtbz.util.ScrollDirectionListener;
import com.solrano.parts.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAct extends BaseActivity {
	// view pager
	private ViewPager viewPager;
	private ImageView moveLine; // 滑动线条
	private List<BaseListPresenter> tabs = new ArrayList<BaseListPresenter>();
	View headLayout;

	TextView answerText, userateText;

	TextView newQuestionButton, solvedButton;

	private View refreshView;

	int headHeight;
	private BannerPagerAdapter pagerAdapter; // viewpager内容适配器
	private WdUserInfoCallback itemListener = new MyQuestionStatsCallback(this);

	private int itemWidth, itemMargin;// 横线宽度和间隔
	int currentIndex;// 当前板块索引
	boolean firstLoad = true; // 是否是第一次加载

	final void selectTab(int index) {
		updateTabIndicator(index);
		setCurrentPage(index);
	}

	private void updateTabIndicator(int index) {
		try {
			// An out-of-range index is clamped into 0 to tabs.size()-1; for example, 5 with two
			// tabs becomes 1. Only 0 and 1 change the selection after that.
			if (index < 0) {
				index = 0;
			}
			if (tabs.size() > 0 && index >= tabs.size()) {
				index = tabs.size() - 1;
			}
			// homeWidth is one slot's full width: the line width plus a margin on each side. With
			// a 720-pixel screen and two tabs, the slot is 360, itemWidth is 288, itemMargin is
			// 36, and homeWidth is 36*2+288 = 360.
			int homeWidth = itemMargin * 2 + itemWidth;
			if (index == 0) {
				// The line slides only when the other tab was selected, so tapping the tab already
				// shown does not replay the animation.
				if (solvedButton.isSelected()) {
					Animation anim = new TranslateAnimation(homeWidth, 0, 0, 0);
					anim.setFillAfter(true);// True:图片停在动画结束位置
					anim.setDuration(300);
					moveLine.startAnimation(anim);
				}
				newQuestionButton.setSelected(true);
				solvedButton.setSelected(false);
			} else if (index == 1) {
				if (newQuestionButton.isSelected()) {
					Animation anim = new TranslateAnimation(itemMargin, homeWidth, 0, 0);
					anim.setFillAfter(true);// True:图片停在动画结束位置
					anim.setDuration(300);
					moveLine.startAnimation(anim);
				}
				newQuestionButton.setSelected(false);
				solvedButton.setSelected(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void measureIndicator() {
		try {
			// The defaults of 2 tabs and 480 pixels are used when there are no tabs or no screen
			// size.
			int tabCount = 2;
			int width = 480;
			int[] size = CommonUtils.getScreenSize((Context) this.activity);
			if (size != null && size.length > 0) {
				width = size[0];
			}
			tabCount = tabs.size() <= 0 ? tabCount : tabs.size();
			// Integer division happens before scaling. For example, 481 pixels over two tabs gives
			// 240, so itemWidth is 192 and itemMargin is 24.
			itemWidth = (int) ((width / tabCount) * 0.8);
			itemMargin = (int) ((width / tabCount) * 0.1);
			ViewGroup.LayoutParams para = moveLine.getLayoutParams();
			if (para != null) {
				para.width = itemWidth;
			}
			ViewGroup.LayoutParams para0 = moveLine.getLayoutParams();
			// The cast requires moveLine's parent to be a FrameLayout. Otherwise it throws, and
			// the catch below leaves the margin unset.
			if (para0 != null) {
				((FrameLayout.LayoutParams) para0).setMargins(itemMargin, 0, 0, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setCurrentPage(int index) {
		try {
			// The page is refreshed before it is shown. Passing false to setCurrentItem switches
			// pages without smooth scrolling.
			RefreshListController bPresenter = (RefreshListController) pagerAdapter.getPageItem(index);
			if (bPresenter != null) {
				bPresenter.refresh();
			}
			viewPager.setCurrentItem(index, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	ScrollDirectionListener loadListener = new MyQuestionSlideListener(this);
	Handler handler = new Handler();
	boolean scheduled = false;

	final void scheduleSelect(int index) {
		try {
			// scheduled is set before posting, so any call made while it is still true is dropped.
			if (!scheduled) {// 保证只有一个切换任务在执行
				scheduled = true;
				handler.post(new MyQuestionSlideAnimator(this, index));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final RefreshListController currentPage() {
		RefreshListController bPresenter = null;
		try {
			// Returns null when there are no tabs, or when the lookup throws, for example when
			// currentIndex is past the end of the list.
			if (tabs.size() > 0) {
				bPresenter = (RefreshListController) tabs.get(currentIndex);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bPresenter;
	}

	@Override
	protected void initViews() {
		super.initViews();
		getIntent();
		headLayout = findViewById(R.id.sjgs_my_quest_head_layout);
		answerText = (TextView) findViewById(R.id.sjgs_my_quest_head_answer_text);
		answerText.setVisibility(View.GONE);
		userateText = (TextView) findViewById(R.id.sjgs_my_quest_head_userate_text);
		userateText.setVisibility(View.GONE);
		refreshView = findViewById(R.id.ace_listview_refresh);
		refreshView.setVisibility(View.GONE);
		newQuestionButton = (TextView) findViewById(R.id.sjgs_new_question_btn);
		newQuestionButton.setSelected(true);
		solvedButton = (TextView) findViewById(R.id.sjgs_solved_question_btn);
		moveLine = (ImageView) findViewById(R.id.sjgs_question_viewpager_move_line);
		viewPager = (ViewPager) findViewById(R.id.sjgs_question_main_viewpager);
		initDefaultExecutor();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		refreshView.setOnClickListener(new MyQuestionRefreshClickListener(this));
		newQuestionButton.setOnClickListener(new MyQuestionTabClickListener(this));
		solvedButton.setOnClickListener(new MyQuestionSecondTabClickListener(this));
		viewPager.setOnPageChangeListener(new MyQuestionPageChangeListener(this));
	}

	private int forumId;

	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null) {
			titleText.setText("我的问答");
		}
		newQuestionButton.setText(R.string.my_an);
		solvedButton.setText(R.string.my_tw);
		forumId = PrefsUtil.getInt(this.activity, "forumid", 0);
		// A missing or zero forumid falls back to BaseApplication.startMode.
		forumId = forumId == 0 ? BaseApplication.startMode : forumId;
		// 主体
		tabs.add(new RefreshListController((BaseActivity) this.activity, 43, 2, itemListener, loadListener).setContentView(refreshView));
		tabs.add(new RefreshListController((BaseActivity) this.activity, 4, 3, itemListener, loadListener).setContentView(refreshView));
		// Must run after both tabs are added, because it divides the screen width by tabs.size().
		measureIndicator();
		// The adapter has to be attached before selectTab, because setCurrentPage reads pages from
		// pagerAdapter.
		pagerAdapter = new BannerPagerAdapter(tabs);
		viewPager.setAdapter(pagerAdapter);
		currentIndex = 0;
		selectTab(currentIndex);

		headHeight = this.getResources().getDimensionPixelSize(R.dimen.sjgs_my_question_head_height);
		// A zero or negative dimension falls back to 120 pixels.
		headHeight = headHeight <= 0 ? 120 : headHeight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjgs_my_question_main);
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
