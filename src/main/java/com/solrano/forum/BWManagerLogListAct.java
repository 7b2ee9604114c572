/*
 * Shows the forum's moderation log as a paged list. setupData reads the forum id and wires up the
 * adapter, a loading footer and a scroll listener, then loadLogs(true) fetches page 1 through
 * LogListTask in pages of 20. Calls with false request the page after those already held.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.task.LogListTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.common.util.PrefsUtil;
import com.solrano.sjgslib.bean.TopicHisoplogBean;

import java.util.ArrayList;
import java.util.List;

public class BWManagerLogListAct extends BaseActivity{
private int forumId;
ListView logListView;
com.solrano.mtbz.adapter.TopicHistoryAdapter logAdapter;
BottomLinearLayout bottomLayout;
private TextView titleText;
/**
 * Page size sent to the task; it is also the divisor that gives the next page number.
 */
int pageSize=20;
List<TopicHisoplogBean> logList=new ArrayList<TopicHisoplogBean>();
private boolean reachedEnd=false;
boolean loading=false;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		initViews();
		bindListeners();
		setupData();
}

@Override
protected void initViews() {
super.initViews();
   logListView = (ListView) findViewById(R.id.act_bwmanager_list);
   titleText = (TextView) findViewById(R.id.small_title);
}

@Override
protected void bindListeners() {
super.bindListeners();
}

@Override
protected void setupData() {
super.setupData();
   doubleBackExit = false;
	setTitleText("\u7248\u52a1\u8bb0\u5f55");
	titleText.setText("\u7248\u52a1\u8bb0\u5f55");
	forumId=PrefsUtil.getInt(this, "forumid", 0);
	if (forumId == 0) {
	ToastUtil.showToast(context, "\u8bba\u575b\u4fe1\u606f\u9519\u8bef");
	finish();
	}
   logAdapter=new com.solrano.mtbz.adapter.TopicHistoryAdapter(context,logList);
   bottomLayout=addLoadingFooter(logListView);
   logListView.setAdapter(logAdapter);
   logListView.setOnScrollListener(new LogListScrollListener(this));
  loadLogs(true);
 }
 
 /**
 * 加载版务记录
 * @param fresh true 刷新，false 加载更多
 */
 void loadLogs(final boolean fresh) {
 	LogListTask task=new LogListTask(this);
 	task.setContext(context).setUserId(forumId);
 	// On a refresh the page is 1. For a load more, 40 held entries give 40/20 = 2.0, ceiling 2, so
 	// page 3; 45 entries give 2.25, ceiling 3, so page 4.
 	int pageNo=1;
 	loading=true;
 	if(fresh){
 		ToastUtil.showLoading(this, "loading...");
 	}else{
 		double directPage=logList.size()*1.0/pageSize;
 		pageNo=(int)(Math.ceil(directPage)+1);
 	}
 	task.setPageNo(pageNo).setPageSize(pageSize).setListener(new LogListCallback(this,fresh));
 	task.setSortOrder(0);
 	task.execute();
 	// A refresh hides the footer and shows a second loading message, while a load more shows the
 	// footer instead.
 	if(fresh){
 		CommonUtils.hideView(logListView,bottomLayout);
			ToastUtil.showLoading(activity, "waiting...");
 	}else{
 		CommonUtils.showView(logListView,bottomLayout);
 	}
 }

}
