/*
 * Shows a paged forum list for the "ppid" and "typeid" values from the starting intent, fetched
 * through ForumListTask with the type as its mode. onCreate runs initViews, bindListeners and
 * setupData in order, and setupData's loadData call requests the first page. Type 2 marks the
 * recent-visits list: it skips the network check, shows the clear button and is the only type
 * whose clear layout gets a listener. The scroll, retry and page-callback classes receive this
 * activity and share its loading, noMore and pageIndex fields.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.solrano.mtbz.adapter.ForumAdapter;
import com.solrano.mtbz.task.ForumListTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

public class ForumListAct extends BaseActivity {
	
	View footerView;
	ForumAdapter adapter;
	ListView listView;
	private int ppId;
	private String title;
	int typeId;    // 列表类型(2 最近访问)
	private View clearButton;
	View clearLayout;
	
	private void showLoading() {
		ToastUtil.showProgress(activity, "正在加载中...");
	}
	
	final void dismissLoading() {
		ToastUtil.dismissProgress();
	}
	
	boolean loading = false;
	final void markNoMore() {
		noMore = true;
	}
	/**
	 * loading is set only after the checks, so the offline return leaves it false and a later call
	 * can proceed.
	 */
	final void loadData() {
		if (loading) return;
		if (pageIndex == 1) {
			// With typeId 2 the first page loads even offline; every other type shows the
			// no-network status and stops.
			if (typeId != 2 && !CommonUtils.isNetworkConnected(context)) {
				showErrorStatus(R.string.public_text_no_network, true, R.drawable.leuxn_ico_wifi_gray);
				return;
			}
			showLoading();
		}
				
		loading = true;
		ForumListTask task = new ForumListTask(activity);
		task.setContext(context).setMode(typeId).setForumId(ppId).setPageNo(pageIndex);
		task.setListener(new ForumListPageCallback(this));
		CommonUtils.showView(listView, footerView);
		task.start();
	}
	
	@Override
	protected void initViews() {
		super.initViews();

		Intent mIntent=getIntent();
		title=mIntent.getStringExtra("title");
		ppId=mIntent.getIntExtra("ppid", 0);
		typeId=mIntent.getIntExtra("typeid", 0);
				
		listView=(ListView) findViewById(R.id.phone_ace_list_b2_public_id);
		// The footer is attached before any adapter, as older ListView versions require.
		footerView = addLoadingFooter(listView);
		clearButton=findViewById(R.id.phone_ace_hislist_clear);
		if(typeId==2){
			clearButton.setVisibility(View.VISIBLE);
		}
		
		clearLayout = findViewById(R.id.clear_history_layout);
		initDefaultExecutor();
	
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		// Both conditions must hold: clearLayout may be absent from the layout, and the listener
		// is only wanted for the history list.
		if (typeId==2 && clearLayout != null) {
			clearLayout.setOnClickListener(new ForumListClearClickListener(this));
		}
		listView.setOnScrollListener(new ForumListScrollListener(this));
		setCallback(new ForumListRetryCallback(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null) {
			if(!TextUtils.isEmpty(this.title))
				titleText.setText(title);
		}

		loadData();
	}
	
	boolean noMore = false;
	int pageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_ace_list_b2);
        doubleBackExit = false;
        
        initViews();
        bindListeners();
        setupData();
	}
	
    /** 页面停止 **/
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
