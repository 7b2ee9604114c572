/*
 * Shows a paged list of reply notifications and lets the user answer one of them. Pages of 15
 * RlyPushBean items load through PageLoadTask from four triggers: onCreate, pull-down (which
 * restarts at page 1), pull-up, and scrolling near the end. A shared loading flag keeps these
 * loads from overlapping. The adapter posts a tapped item to RelyMsgHandler, which opens a
 * two-button dialog for viewing the original post or replying. A reply text that comes back
 * through onActivityResult with request code 100 is sent by sendReply as a ReplyRequest.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.FleaMarketReplyAdapter;
import com.solrano.parts.request.ReplyRequest;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.task.PageLoadTask;
import com.solrano.sendtopic.task.PageTaskCallback;
import com.solrano.sendtopic.ui.dialog.PhotoSourceDialog;
import com.solrano.sjgslib.bean.RlyPushBean;
import com.solrano.sjgslib.data.DataManager;
import com.solrano.sjgslib.data.RequestHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 回贴通知  b5_1
 * **/
public class RelyMsgListActivity extends BaseFragmentActivity implements android.view.View.OnClickListener {
	String tag = "RelyMsgListActivity";
	PullToRefreshListView pullList;
	BottomLinearLayout footer;
	/**
	 * Items asked for per request; getPageSize hands this value to PageLoadTask.
	 */
	final int pageSize = 15;
	/**
	 * Next page to request, starting at 1. A successful load increments it, and a pull-down sets
	 * it back to 1.
	 */
	int page = 1;
	/**
	 * How many rows before the end of the list the scroll listener starts loading the next page.
	 */
	int prevLoadCount = 9;
	/**
	 * Backing list for the adapter. Page 1 results replace its contents and later pages are
	 * appended.
	 */
	List<RlyPushBean> items = new ArrayList<RlyPushBean>();
	FleaMarketReplyAdapter adapter;
	protected ExecutorService executor2;
	RequestHelper requestHelper = new RequestHelper(this);
	ListView listView;
	private View moreButton = null;
	DataManager dataManager;
	
	@Override
	protected void createExecutor(int forPool) {
		// Core and maximum size are both forPool, so exactly that many threads run (3 from
		// onCreate). Extra tasks wait in the unbounded queue. executor2 is handed to the adapter
		// in setupData.
		executor2 = new ThreadPoolExecutor(forPool, forPool, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());
	}
	/**
	 * 加载可见图片
	 */
	final void loadVisibleImages() {
		
		try{
			// The scroll listener can fire before setupData creates the adapter, so a null adapter
			// is skipped. Any failure while loading images is printed and ignored.
			if(adapter != null){
				System.out.println("----------onscrool后-----------开始加载图片-----------------");
				adapter.startLoadVisibleItems(listView);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * 添加加载更多footer按钮
	 */
	@Override
	public BottomLinearLayout addLoadingFooter(ListView listView) {
		// Returns null when there is no list. It also returns null if inflating or adding the
		// footer throws, so footer may be null afterwards.
		if (listView == null) {
			return null;
		}
		BottomLinearLayout layout = null;
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (BottomLinearLayout) inflater.inflate(R.layout.flea_market_loading, null);
			layout.setLoadListener(null);
			listView.addFooterView(layout);

		} catch (Exception ex) {
		}
		return layout;
	}
	
	/**
	 * 查找视图控件
	 */
	@Override
	public void findViews() {
		super.findViews();
		moreButton = findViewById(R.id.phone_act_head_imbtn_more_id);
		if(moreButton!=null){
			// INVISIBLE hides the header's more button but keeps the space it takes in the layout.
			moreButton.setVisibility(View.INVISIBLE);
		}
		
		pullList = (PullToRefreshListView) findViewById(R.id.good_resources_his_list_id);
		pullList.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// A pull-down restarts from the first page. onPageLoadSuccess clears items when
				// page is 1, so the fresh page replaces the list.
				page = 1;
				loadPage(false);
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				loadPage(true);
				
			}
		});
		// The inner ListView is the view that receives the adapter, the footer and the scroll
		// listener.
		listView = pullList.getRefreshableView();
		footer = addLoadingFooter(listView);

	}
	
	/**
	 * 监听器
	 */
	@Override
	public void bindListeners() {
		super.bindListeners();
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 0 is SCROLL_STATE_IDLE, so images load only once scrolling stops, not during
				// flings.
				if (scrollState == 0) {
					loadVisibleImages();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Example: first visible 10, 6 visible and 25 in total gives 10+6+9 = 25 >= 25, so
				// the next page is requested. The check runs on every scroll callback, and
				// loadPage's loading guard drops the repeats.
				int loadmoreCount = (firstVisibleItem + visibleItemCount) + prevLoadCount;
				if (loadmoreCount >= totalItemCount) {
					loadPage(true);
				}
			}
		});
	}
	
	/**
	 * 加载数据
	 */
	public void loadPage(boolean showloading) {
		
		// Allows one request at a time. The flag is cleared again in the success, failure and
		// empty callbacks.
		if (loading) return;
		Log.v(tag, "read   page:" + page);
		CommonUtils.showView(listView, footer);
		loading = true;
		new PageLoadTask().setCallback(new PageTaskCallback() {

			@Override
			public void onPageLoadSuccess(String tag, List<Object> objectList, Object obj, int lastindex) {
				
				// The double cast through List<?> reinterprets the task's objects as RlyPushBean.
				// An element of another type would fail only when it is read.
				List<RlyPushBean> tmpList = (List<RlyPushBean>) (List<?>) objectList;
				if (page == 1) items.clear();
				items.addAll(tmpList);
				// Advances only after a successful page, so a failed load asks for the same page
				// next time.
				page++;
				CommonUtils.hideView(listView, footer);
				loading = false;
				pullList.onRefreshComplete();
				
				adapter.setItems(items);
				adapter.notifyDataSetChanged();
				
			}
			
			@Override
			public void onPageLoadFailed() {
				loading = false;
				pullList.onRefreshComplete();
			}
			
			@Override
			public int getCurrentPage() {
				return page;
			}
			
			@Override
			public int getPageSize() {
				return pageSize;
			}
			
			@Override
			public String getListTag() {
				return null;
			}
			
			@Override
			public boolean isCanceled() {
				return false;
			}

			@Override
			public void onEmpty(boolean firstPage, int lastIndex) {
				// An empty first page keeps page at 1. An empty later page leaves page unchanged,
				// so further scrolling asks for that same page again.
				if (firstPage) page = 1;
				loading = false;
				pullList.onRefreshComplete();
				
			}

		}).execute();
	}
	
	
	@Override
	public void setupData() {
		super.setupData();
		setTitleText("回贴通知");
		// Starts the first page. The adapter is created just after this call, and the success
		// callback reads the adapter field.
		loadPage(false);
		// The adapter and the activity share the items instance; setItems in the load callback
		// passes that same list again.
		adapter = new FleaMarketReplyAdapter(this, items, executor2);
		adapter.setHandler(handler);
		listView.setAdapter(adapter);
	}

	Handler handler = new RelyMsgHandler(this);
	/**
	 * 消息机制
	 */
	static class RelyMsgHandler extends Handler{

		WeakReference<RelyMsgListActivity> activity;
		
		public RelyMsgHandler(RelyMsgListActivity activity){
			this.activity = new WeakReference<RelyMsgListActivity>(activity);
		}
		@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference lets a finished activity be collected, and messages arriving
            // after that are dropped.
            if(activity == null || activity.get() == null){
            	return;
            }
            // Only messages carrying a RlyPushBean open the dialog; any other message is ignored.
            if (msg.obj instanceof RlyPushBean) {
				RlyPushBean item = (RlyPushBean) msg.obj;
				activity.get().showReplyDialog(item);
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		
	}
	
	
	
	
	
	PhotoSourceDialog replyDialog;
	final String dialogTag = "SelectPicDialogFragment";

	void showReplyDialog(RlyPushBean item){
		
		RelyMsgReplyClickListener listener = new RelyMsgReplyClickListener(this, item);
		RelyMsgDetailClickListener listener2 = new RelyMsgDetailClickListener(this, item);
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		// The first button ("view original post") gets the detail listener and the second
		// ("reply") gets the reply listener.
		replyDialog = new PhotoSourceDialog()
				.setButtonTexts("查看原帖", "回复", null)
				.setClickListeners(listener2, listener);
		FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Shown under dialogTag through a transaction with a fade transition.
        replyDialog.show(ft, dialogTag);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		System.out.println("requestCode : " + requestCode);
		//回复消息
		if(resultCode == Activity.RESULT_OK && requestCode==100&&data!=null){
			
			String msg=data.getStringExtra("msg");
			int rlyid=data.getIntExtra("rlyid",0);
			int topicid=data.getIntExtra("topicid",0);
			int msgUser=data.getIntExtra("msguser",0);
			Log.v(tag,msg+"--"+topicid+"|"+rlyid);
			if(!TextUtils.isEmpty(msg)){
				sendReply(msg, rlyid, topicid, msgUser);
			}
		}
	}
	
	/**
	 * 发表评论
	 * **/
	public void sendReply(String msg, int rlyid, int topicid, int msgUser) {
		if (TextUtils.isEmpty(msg)) {
			ToastUtil.showShort(activity, "请填写回复内容");
			return;
		}

		ToastUtil.showLong(activity, "正在发表评论,请稍后...");
		ReplyRequest replyitemRequest = new ReplyRequest(activity);
		replyitemRequest.setContext(activity);
		replyitemRequest.setRlyId(0);
		replyitemRequest.setTopicId(topicid);
		replyitemRequest.setContent(msg);
		replyitemRequest.setRlyId(rlyid);
		replyitemRequest.setMsgUser(msgUser);
		// ReplyWriteCallback receives the topic id along with the outcome of the request.
		replyitemRequest.setCallback(new ReplyWriteCallback(this, topicid))
				.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_resources_his_b5_1);
		// The pool must exist before setupData passes executor2 to the adapter. findViews must run
		// before setupData and bindListeners because both use listView.
		createExecutor(3);
		findViews();
		dataManager = new DataManager(this);
		setupData();
		bindListeners();
		doubleBackExit = false;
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
