/*
 * Paged list of zt entries for the forum id passed in the launch intent. loadNextPage requests
 * page pageNo through a ZtListTask with a ZtListLoadCallback, and the loading flag keeps a second
 * request from starting while one runs. pageNo, loading and endReached are package-visible and
 * shared with the scroll, refresh and load callbacks. markEndReached sets the end flag and removes
 * the loading footer.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solrano.mtbz.adapter.FilterAdapter;
import com.solrano.mtbz.task.ZtListTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

public class ZtListAct extends BaseActivity {
	
	
	

	FilterAdapter adapter;

	int forumId;
	

	ListView listView;
	View footerView;
	int pageNo = 1;
	boolean loading = false;
	boolean endReached = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_list_b2);
		doubleBackExit = false;
		initViews();
		bindListeners();
		setupData();

	}

	@Override
	protected void initViews() {
		super.initViews();
		// Read here, before setupData starts the first load that uses it; 0 if absent.
		Intent intent = getIntent();
		forumId = intent.getIntExtra("forumid", 0);
		listView = (ListView) this
				.findViewById(R.id.phone_ace_list_b2_public_id);
		footerView = addLoadingFooter(listView);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		listView.setOnScrollListener(new ZtListScrollListener(this));

		setCallback(new ZtListRefreshCallback(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null) {
			titleText.setText("专题");
		}
		loadNextPage();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void showLoadingToast() {
		ToastUtil.showLoading(activity, "正在加载中...");
	}

	final void dismissLoading() {
		ToastUtil.dismissLoading();
	}

	final void markEndReached() {
		endReached = true;
		CommonUtils.removeFooter(listView, footerView);
	}

	final void loadNextPage() {
		if (loading) {
			return;
		}
		// Only the first page checks the network and shows the loading overlay; later pages show
		// just the footer.
		if (pageNo == 1) {
			if (!CommonUtils.isNetworkAvailable(context)) {

				showErrorStatus(R.string.public_text_no_network, true,
						R.drawable.leuxn_ico_wifi_gray);
				return;
			}
			showLoadingToast();
		}
		// Set before the task starts, so calls made in the meantime return early.
		loading = true;

		ZtListTask task = new ZtListTask(activity);
		task.setPageNo(pageNo).setBoardId(forumId).setContext(context);


		task.setListener(new ZtListLoadCallback(this));
		
		CommonUtils.showFooter(listView, footerView);
		task.execute();
	}

}
