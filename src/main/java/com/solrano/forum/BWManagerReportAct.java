/*
 * Shows the forum's reports as two swipeable pages, each a ReportListFragment built with index 0
 * or 1 and the forum id from the intent. Tapping a tab moves the pager, and selectTab highlights
 * the matching tab and its underline. refreshFragments reloads both pages together.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.solrano.mtbz.forum2.ReportListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理举报页面
 */
public class BWManagerReportAct extends BaseFragmentActivity implements OnClickListener{

private ViewPager pager;// 支持左右滑动的容器
private TextView  newQuestionTab,solvedQuestionTab;//未解决问题和已解决问题的按钮
private View newQuestionIndicator,solvedQuestionIndicator;//未解决问题和已解决问题按钮下面的小横线
private ReportPagerAdapter  pagerAdapter;
/**
 * Indexes 0 and 1 match the pager positions and the tab numbers used by onClick and selectTab.
 */
List<ReportListFragment> fragments=new ArrayList<ReportListFragment>();
private int forumId=0;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_report);
		findViews();
		bindListeners();
		setupData();
}
@Override
protected void findViews() {
	super.findViews();
	pager=(ViewPager)findViewById(R.id.sjgs_question_main_viewpager);
	newQuestionTab=(TextView )findViewById(R.id.sjgs_new_question_btn);
	solvedQuestionTab=(TextView )findViewById(R.id.sjgs_solved_question_btn);
	newQuestionIndicator=findViewById(R.id.sjgs_question_viewpager_move_line);
	solvedQuestionIndicator=findViewById(R.id.sjgs_question_viewpager_move_line1);

}
@Override
protected void bindListeners() {
	super.bindListeners();
	newQuestionTab.setOnClickListener(this);
	solvedQuestionTab.setOnClickListener(this);
}
@Override
protected void setupData() {
	super.setupData();
	setTitleText("\u8fdd\u89c4\u5217\u8868");
	doubleBackExit=false;
	// The forum id comes from the launching intent, not from preferences; when the extra is
	// missing it is 0.
	forumId=getIntent().getIntExtra("forumid", 0);
    fragments.add(new ReportListFragment(0, forumId));
    fragments.add(new ReportListFragment(1, forumId));
	pagerAdapter=new ReportPagerAdapter(this,getSupportFragmentManager());
	pager.setAdapter(pagerAdapter);
	pager.setOnPageChangeListener(new ReportPageChangeListener(this));
	pager.setCurrentItem(0);
}
/**
 * 刷新Fragment的数据
 */
public void refreshFragments(){
	// Calls refresh on each held fragment, index 0 first, then index 1.
	for (ReportListFragment fragment : fragments) {
		fragment.refresh();
	}
}
@Override
public void onClick(View v) {
	switch (v.getId()) {
		case R.id.sjgs_new_question_btn:
			pager.setCurrentItem(0);
			break;
		case R.id.sjgs_solved_question_btn:
			pager.setCurrentItem(1);
			break;
		}
}
/**
 * Both tabs and both underlines are cleared first, so exactly one is marked for 0 or 1 and none
 * for any other value.
 */
final void selectTab(int tab){
	newQuestionTab.setSelected(false);
	solvedQuestionTab.setSelected(false);
	newQuestionIndicator.setVisibility(View.INVISIBLE);
	solvedQuestionIndicator.setVisibility(View.INVISIBLE);
	if(tab==0){
		newQuestionTab.setSelected(true);
		newQuestionIndicator.setVisibility(View.VISIBLE);
	}else if(tab==1){
		solvedQuestionTab.setSelected(true);
		solvedQuestionIndicator.setVisibility(View.VISIBLE);
	}
}
}
