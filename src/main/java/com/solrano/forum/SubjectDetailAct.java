/*
 * Shows a paged list of topics for one subject, with an optional header built from a JSON row
 * passed in the Intent. onCreate sets the layout, then runs initViews, bindListeners and setupData
 * in that order, because the later steps use listView from initViews. Pages of 15 are fetched
 * through RequestHelper on a CallbackTask. The scroll listener and the task callbacks share
 * isLoading and pageIndex, so only one load runs at a time and each non-empty page moves the index
 * on.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrano.mtbz.adapter.TopicListAdapter;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.mtbz.task.TaskCallback;
import com.solrano.phoneacespecial.databean.ZtItemBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.data.RequestHelper;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情：好资源轮播图打开的专题，显示专题图片、标题和专题下的资源
 */
public class SubjectDetailAct extends BaseActivity {

	String tag = "SubjectDetailAct";
	/** 专题id */
	int sid;
	/** 当前页索引 */
	int pageIndex = 1;
	/** 列表是否正在载入 */
	boolean isLoading = false;
	/**
	 * This is the adapter's backing list; pages are appended to it in place, so it must stay the
	 * same object.
	 */
	List<TopicBean> topicList = new ArrayList<TopicBean>();
	PullToRefreshListView refreshListView;
	ListView listView;
	TopicListAdapter adapter;
	RequestHelper dataHelper = new RequestHelper(this);

	@Override
	protected void initViews() {
		super.initViews();
		refreshListView = (PullToRefreshListView) findViewById(R.id.good_resources_his_list_id);
		listView = refreshListView.getRefreshableView();
		// INVISIBLE hides the button but keeps its space in the head layout.
		findViewById(R.id.phone_act_head_imbtn_more_id).setVisibility(View.INVISIBLE);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
			// Fires only when scrolling stops with the last row visible; getCount includes header
			// rows, and loadPage drops the call while a load is already running.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚到底部时读取下一页
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					loadPage();
				}
			}
		});
	}

	@Override
	protected void setupData() {
		super.setupData();
		Intent intent = getIntent();
		sid = intent.getIntExtra("sid", 0);
		// Gson returns null for a missing extra, which leaves a plain title and no header.
		ZtItemBean row = new Gson().fromJson(intent.getStringExtra("rowpost"), ZtItemBean.class);
		if (row == null) {
			setTitleText("专题");
		} else {
			setTitleText(row.pagetitle);
			// 专题图片和标题
			View header = LayoutInflater.from(this).inflate(R.layout.sjdq_sjzx_newest_page_head_item_item, null);
			((TextView) header.findViewById(R.id.sjdq_sjzx_zuixin_img_text_id)).setText(row.pagetitle);
			if (!TextUtils.isEmpty(row.pagelogo)) {
				ImageLoader.getInstance().displayImage(row.pagelogo,
						(ImageView) header.findViewById(R.id.sjdq_sjzx_zuixin_img_id));
			}
			// The header is added before setAdapter, which older Android versions require for
			// addHeaderView.
			listView.addHeaderView(header);
		}
		adapter = new TopicListAdapter(this, topicList, executor);
		adapter.setAutoLoad(true);
		listView.setAdapter(adapter);
		loadPage();
	}

	/** 读取专题下的资源, 每页15条 */
	void loadPage() {
		// isLoading is set in onStart and cleared in onSuccess, so overlapping scroll events start
		// no second request.
		if (isLoading) return;
		new CallbackTask().setListener(new TaskCallback() {
			TopicListPageBean pageBean;

			@Override
			public void onStart() {
				isLoading = true;
			}

			@Override
			public void onFinish() {
				// pageIndex is read when the request runs and moves on only after a non-empty
				// page, so a failed or empty page is asked for again on the next scroll.
				pageBean = dataHelper.getRecommendTopics(sid, pageIndex, 15, 0);
			}

			@Override
			public void onSuccess(Object data) {
				isLoading = false;
				// A failed or empty page after earlier data is ignored. Only when nothing has
				// loaded yet is an error shown, using the server msg or a default text.
				if (pageBean != null && pageBean.errortype == 0 && pageBean.topiclist != null
						&& pageBean.topiclist.size() > 0) {
					topicList.addAll(pageBean.topiclist);
					pageIndex++;
					adapter.notifyDataSetChanged();
				} else if (topicList.isEmpty()) {
					showErrorStatus(pageBean == null || TextUtils.isEmpty(pageBean.msg) ? "该专题暂时没有资源" : pageBean.msg,
							false);
				}
			}
		}).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_resources_his_b5_1);
		initViews();
		bindListeners();
		setupData();
		doubleBackExit = false;
		// debugFlag is a static on BaseApplication, so clearing it here affects the whole process.
		BaseApplication.debugFlag = false;
	}
}
