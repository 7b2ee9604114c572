/*
 * Shows answer search results on two swipeable pages, each a TopicListPresenter, with two tabs
 * above them and an underline that slides between the tabs. setupData builds both presenters, the
 * first with 1 and the second with 0 as the second constructor argument, sizes the underline from
 * the screen width and gives the pages to the ViewPager. selectPage then moves the underline,
 * makes the chosen presenter search the current keyword and shows that page. The keyword and
 * currentPage fields hold the state that updatePage and currentView read.
 */
package com.solrano.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.BannerPagerAdapter;
import com.solrano.mtbz.util.BaseListPresenter;
import com.solrano.mtbz.util.TopicListPresenter;
import com.solrano.parts.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

// 搜索知道
public class SearchAnswerAct extends BaseActivity {
	
	/**
	 * Index 0 is the first presenter added in setupData and goes with newQuestionTab; index 1 goes
	 * with solvedQuestionTab.
	 */
	List<BaseListPresenter> pages = new ArrayList<BaseListPresenter>();
	
	TextView newQuestionTab;
	TextView solvedQuestionTab;
	
	private ImageView moveLine;
	private ViewPager viewPager;
	private BannerPagerAdapter pagerAdapter;
	
	/**
	 * Set in computeLineWidth: the width is 80% and the offset 10% of one tab's share of the
	 * screen.
	 */
	private int lineWidth;
	private int lineOffset;
	private int forumId;
	int currentPage;
	
	EditText searchEdit;
	private Button searchButton;
	private int pageSize = 20;
	private View refreshView;
	private ImageButton backButton;
	private ImageButton clearButton;
	String keyword = "";
	
	/**
	 * Updates the underline and tab states first, then runs the search on that page and shows it.
	 */
	final void selectPage(int index) {
		updateTabIndicator(index);
		updatePage(index);
	}
	
	private void updatePage(int index) {
		try {
			// A failed lookup or cast is printed, and the pager is then not moved.
			TopicListPresenter page = (TopicListPresenter) pagerAdapter
					.getPageItem(index);
			if (page != null) {
				page.search(keyword);
			}
			// Passing false switches off the pager's scroll animation.
			viewPager.setCurrentItem(index,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the presenter at currentPage, or null when there are no pages or the lookup or cast
	 * fails.
	 */
	final TopicListPresenter currentView(){
		TopicListPresenter currentPage = null;
		try {
			if(pages.size()>0)
			currentPage = ((TopicListPresenter) (pages.get(this.currentPage)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentPage;
	}
	
	private void updateTabIndicator(int index) {
		try{
			// The index is clamped to the page range; only 0 and 1 change the tabs, which covers
			// both pages built here.
			if (index < 0) {
				index = 0;
			}
			if (pages.size() > 0 && index >= pages.size()) {
				index = pages.size() - 1;
			}
			// Distance between the two underline positions, e.g. lineOffset 54 and lineWidth 432
			// give 54 + 54 + 432 = 540, one full tab share.
			int lineMoveWidth = lineOffset + lineOffset + lineWidth;
			if (index == 0) {
				// The animation runs only when the other tab was selected, so tapping the current
				// tab does not replay it.
				if (solvedQuestionTab.isSelected()) {//由右向左切换
					Animation animation = new TranslateAnimation(
							lineMoveWidth, 0, 0, 0);
					animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
					animation.setDuration(300);// ms
					moveLine.startAnimation(animation);// 开始动画
				}
				newQuestionTab.setSelected(true);
				solvedQuestionTab.setSelected(false);
			} else if (index == 1) {
				if (newQuestionTab.isSelected()) {//由左向右切换
					//TranslateAnimation的几个属性分别表示从X轴的哪个位置移动到哪个位置，Y轴的哪个位置，移动到哪个位置
					Animation animation = new TranslateAnimation(
							lineOffset, lineMoveWidth, 0, 0);
					animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
					animation.setDuration(300);// ms
					moveLine.startAnimation(animation);// 开始动画
				}
				newQuestionTab.setSelected(false);
				solvedQuestionTab.setSelected(true);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void computeLineWidth(){
		try{
			// The first value returned is used as the screen width; a missing or empty result
			// falls back to 480 pixels.
			int[] metrics = CommonUtils.getScreenSize((Context) activity);
			int screenWidth = 480;
			if (metrics != null && metrics.length > 0) {
				screenWidth = metrics[0];
			}
			// With no pages yet it divides by 2; setupData calls this after adding both pages, so
			// the count is 2 either way.
			int count = pages.size() <= 0 ? 2 : pages.size();
			// The division is integer before scaling: a 1081 pixel screen with 2 pages gives 540,
			// so lineWidth is 432 and lineOffset 54.
			lineWidth = (int) (screenWidth / count * 0.8);
			lineOffset = (int) (screenWidth / count * 0.1);
			ViewGroup.LayoutParams param1 = moveLine.getLayoutParams();
			if (param1 != null) {
				param1.width = this.lineWidth;
			}
			ViewGroup.LayoutParams param = moveLine.getLayoutParams();
			if (param != null) {
				// The cast expects the underline to sit in a FrameLayout; otherwise the exception
				// is printed and no margin is set.
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) param;
				lp.setMargins(this.lineOffset, 0, 0, 0);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		getIntent();
		refreshView = findViewById(R.id.ace_listview_refresh);
		// Starts hidden; the same view becomes the footer of both presenters.
		refreshView.setVisibility(View.GONE);
		
		newQuestionTab = (TextView)findViewById(R.id.sjgs_new_question_btn);
		newQuestionTab.setSelected(true);
		solvedQuestionTab= (TextView)findViewById(R.id.sjgs_solved_question_btn);
		moveLine = (ImageView)findViewById(R.id.sjgs_question_viewpager_move_line);
		viewPager = (ViewPager)findViewById(R.id.sjgs_question_main_viewpager);
		
		backButton = (ImageButton) findViewById(R.id.includ_search_bt_back_id);
		searchEdit = (EditText) findViewById(R.id.search_head_results);
		clearButton = (ImageButton) findViewById(R.id.phone_ace_ico_delete_enter_id);
		searchButton = (Button) findViewById(R.id.flea_shoot_btn_search_id);
		
		initDefaultExecutor();
		// Until a search runs, the error area shows the prompt to search.
		showErrorStatus(R.string.sjgs_need_to_search_answer, false, false);
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		
		refreshView.setOnClickListener(new SearchAnswerRefreshListener(this));
		newQuestionTab.setOnClickListener(new SearchAnswerFirstTabListener(this));
		solvedQuestionTab.setOnClickListener(new SearchAnswerSecondTabListener(this));
		viewPager.setOnPageChangeListener(new SearchAnswerPageChangeListener(this));
		
		backButton.setOnClickListener(new SearchAnswerBackClickListener(this));
		clearButton.setOnClickListener(new SearchAnswerClearClickListener(this));	
		searchButton.setOnClickListener(new SearchAnswerSubmitClickListener(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		searchEdit.setHint("搜索答案");
		forumId = PrefsUtil.getInt(activity, "forumid", 0);
		// A stored forum id of 0 falls back to BaseApplication.startMode.
		forumId = forumId == 0 ? BaseApplication.startMode : forumId;
		pages.add(new TopicListPresenter(
				(BaseActivity) activity, 1).setFooterView(refreshView));
		pages.add(new TopicListPresenter(
				(BaseActivity) activity, 0).setFooterView(refreshView));
		// Must come after both adds so the underline is sized for two tabs.
		computeLineWidth();
		pagerAdapter = new BannerPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		// Starts on the first page, matching the tab selected in initViews.
		currentPage = 0;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_search_answer);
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
