/*
 * Shows two pages of question topics in a ViewPager under two tab buttons, with an image line that
 * slides beneath the selected tab. onCreate runs initViews, bindListeners and setupData in that
 * order: views are found first, listeners are attached to them next, and only then are the two
 * TopicPagedPresenter pages built, the indicator sized from the screen width and the starting page
 * from the intent selected. selectPage is the single entry for switching: it moves the indicator
 * first, then refreshes and shows the page. The listener classes receive this activity to reach
 * it.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.BannerPagerAdapter;
import com.solrano.mtbz.util.BaseListPresenter;
import com.solrano.mtbz.util.TopicPagedPresenter;
import com.solrano.parts.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterQuestionAct extends BaseActivity {	
	
	/**
	 * Moved by a TranslateAnimation with fill-after, so only its drawn offset changes; its layout
	 * position keeps the left margin set in updateIndicatorLayout.
	 */
	private ImageView moveLine;
	private ViewPager viewPager;
	TextView newQuestionBtn, solvedQuestionBtn;// 最新求助,求助已解决 	
	private int forumId;
	private View refreshView; 
	private BannerPagerAdapter pagerAdapter;// 适配器
	/**
	 * Both are derived in updateIndicatorLayout from the screen width, and moveIndicator uses
	 * width plus two margins as the slide distance.
	 */
	private int indicatorWidth, indicatorMargin;
	/**
	 * Index 0 is the latest-questions page and index 1 the solved page, matching how moveIndicator
	 * maps positions 0 and 1 to the two buttons.
	 */
	private List<BaseListPresenter> questionPages = new ArrayList<BaseListPresenter>();
	/**
	 * Read from the "currentpage" intent extra; moveIndicator's clamping does not write back to
	 * it, so getCurrentPage can receive an out-of-range index.
	 */
	int currentPage = 0;//当前页
	
	@Override
    protected void onPause() {
        super.onPause();
    }
    
	@Override
    protected void onResume() {
        super.onResume();
    }
    
	/**
	 * moveIndicator clamps pos for the indicator, but showPage receives pos exactly as given.
	 */
	final void selectPage(int pos) {
		moveIndicator(pos);
		showPage(pos);
	}
	
	final void onPageScrollState(int state) {
		switch(state) {
		}
	}
	
	/** 更新指针控件位置 **/
 	private void moveIndicator(int position) {
 		try {
 			//控制当前选中的tab范围
 			if (position < 0) position = 0;
 			// With two pages, position 5 becomes 1; when the list is empty only the lower clamp
 			// applies.
 			if (questionPages.size() > 0 && position >= questionPages.size()) position = questionPages.size() - 1;
 			
 			// At 480 px wide, width 192 plus two 24 margins gives 240, exactly one tab's width, so
 			// the line moves from one tab slot to the next.
 			int offerHor = indicatorWidth + indicatorMargin * 2; //滑动块偏移
 			
 			TranslateAnimation animation = null;
 			// The animation runs only when the other tab was selected, so re-selecting the current
 			// tab just reapplies the flags without a jump; the flags then record which tab the
 			// line sits under for the next call.
 			if(position == 0) {
 				if(solvedQuestionBtn.isSelected()) {
	 			    animation = new TranslateAnimation(offerHor, 0, 0, 0);
	 			    animation.setFillAfter(true);// True:图片停在动画结束位置     
	 			    animation.setDuration(300);
	 			    moveLine.startAnimation(animation);
 			    }
 			    newQuestionBtn.setSelected(true);
 			    solvedQuestionBtn.setSelected(false);
			} else if(position == 1) { 				
			   	if(newQuestionBtn.isSelected()) {
	 				// Starts from indicatorMargin and ends one tab width over, which with
	 				// fill-after leaves the line under the second tab.
	 				animation = new TranslateAnimation(indicatorMargin, offerHor, 0, 0);
	 				animation.setFillAfter(true);
	 				animation.setDuration(300);
				    moveLine.startAnimation(animation);
		 		}
			   	newQuestionBtn.setSelected(false);
			   	solvedQuestionBtn.setSelected(true);
			}

 		} catch(Exception ex) {
 			ex.printStackTrace();
 		}
	}	
	
	/*** 显示指定页 ***/
	private void showPage(int pos) {
		try {
			// Takes the page from the adapter, refreshes it each time it is shown, then jumps
			// without smooth scrolling; a failed cast or lookup is caught and only logged.
			TopicPagedPresenter pager = (TopicPagedPresenter)pagerAdapter.getPageItem(pos);
			if (pager != null) { pager.refresh(); }
			viewPager.setCurrentItem(pos, false);
	    } catch(Exception ex) {
	      	ex.printStackTrace();
	    }
	}
	
	/** 重新设定顶部Indicator的布局参数 **/
    private void updateIndicatorLayout() {
    		try {
    			// Falls back to 480 when no screen size is returned.
    			int[] screenSize = CommonUtils.getScreenSize(activity);
    			int screenWidth = 480;
    			if (screenSize != null && screenSize.length > 0) {
    				screenWidth = screenSize[0];
    			}
    			int tabSpan = 2;
    			// Must run after questionPages is filled; with the two pages tabSpan is 2, the
    			// same as the default.
    			if (questionPages.size() > 0) {
    				tabSpan = questionPages.size();
    			}
    			// Integer division happens first: at 1080 px, 1080/2 = 540, giving width 432 and
    			// margin 54, so the line plus its two margins spans one tab.
    			indicatorWidth = (int)(screenWidth/tabSpan * 0.8);
    			indicatorMargin = (int)(screenWidth/tabSpan * 0.1);
    			// The params are changed in place without setLayoutParams; setupData calls this
    			// from onCreate, before the first layout pass.
    			ViewGroup.LayoutParams layoutParams = moveLine.getLayoutParams();
    			if (layoutParams != null) layoutParams.width = indicatorWidth;

    			layoutParams = moveLine.getLayoutParams();
    			if (layoutParams != null) {
    				// The cast requires the line's parent to be a FrameLayout; any other parent
    				// throws ClassCastException, which is caught after the width has already been
    				// set.
    				FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams)layoutParams);
    				params.setMargins(indicatorMargin, 0, 0, 0);
    			}
    	    } catch (Exception ex) {
    	      	ex.printStackTrace();
    	    }
    }
    
    /*** 获取当前显示的列表项 ***/
    final TopicPagedPresenter getCurrentPage() {
    		TopicPagedPresenter result = null;
    		try {
    			// Returns null when there are no pages, and also when currentPage is out of range,
    			// because the index exception is caught.
    			if (questionPages.size() <= 0) return result;
    			
    			result = (TopicPagedPresenter)questionPages.get(currentPage);
    		} catch(Exception ex) {
    			ex.printStackTrace();
    		}
    		return result;
    }
    
	@Override
	protected void initViews() {
		super.initViews();  
		
		currentPage = getIntent().getIntExtra("currentpage", 0);
		
		refreshView = findViewById(R.id.ace_listview_refresh);
		newQuestionBtn = (TextView) findViewById(R.id.sjgs_new_question_btn);
		// Marks the first tab selected up front so moveIndicator treats the line as under tab 0:
		// selectPage(0) then skips the animation, and selectPage(1) slides the line across.
		newQuestionBtn.setSelected(true);
		solvedQuestionBtn = (TextView) findViewById(R.id.sjgs_solved_question_btn);
		moveLine = (ImageView) findViewById(R.id.sjgs_question_viewpager_move_line);
		viewPager = (ViewPager) findViewById(R.id.sjgs_question_main_viewpager);

		initDefaultExecutor();			
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		setCallback(new FilterQuestionRefreshCallback(this));
		
		refreshView.setOnClickListener(new FilterQuestionClickListener(this));
		newQuestionBtn.setOnClickListener(new FilterQuestionAllClickListener(this));
		solvedQuestionBtn.setOnClickListener(new FilterQuestionSecondClickListener(this));
		viewPager.setOnPageChangeListener(new FilterQuestionPageChangeListener(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		
		if (titleText != null) titleText.setText("筛选");		
		newQuestionBtn.setText(R.string.sjgs_latest_asking);
		solvedQuestionBtn.setText(R.string.sjgs_solve_finish);
		
		forumId = PrefsUtil.getInt(activity, "forumid", 0);
		// A stored id of 0 counts as unset and is replaced by BaseApplication.startMode.
		if(forumId == 0) forumId = BaseApplication.startMode;				
		// Both pages share refreshView as their footer.
		questionPages.add(new TopicPagedPresenter((BaseActivity)activity, 0, 1).setFooterView(refreshView));//最新提问
		questionPages.add(new TopicPagedPresenter((BaseActivity)activity, 1, 1).setFooterView(refreshView));//求助已解决

		// Sized after the pages are added so tabSpan comes from their count, and before selectPage
		// so the slide distance is already known.
		updateIndicatorLayout();
		pagerAdapter = new BannerPagerAdapter(questionPages);
		viewPager.setAdapter(pagerAdapter);
		selectPage(currentPage);
	}

	/** 页面开始 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// setContentView must come before initViews, because every findViewById there reads this
		// layout.
		setContentView(R.layout.sjgs_filter_question_main);
		doubleBackExit = false;
		super.loadLoginInfo();
		
		initViews();
		bindListeners();
		setupData();
	}
}
