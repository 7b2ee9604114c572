/*
 * Shows the community "more" list and offers a lottery action and an app-sharing action, both of
 * which check login first with loadLoginInfo().isLoggedIn(1). The list items are loaded by a
 * CallbackTask, and its result goes to MoreDataCallback. onCreate sets the layout and then runs
 * initViews, bindListeners and setupData in that order. The order matters because bindListeners
 * attaches a listener to shareButton, which initViews looks up, and setupData starts the load. The
 * loaded flag and adapter are package-visible, so helper classes in this package that are built
 * with this activity can reach them.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solrano.common.log.LogUtil;
import com.solrano.parts.util.ToastUtil;
import com.solrano.lexunlottery.CircleActivity;
import com.solrano.lexunspecalwindow.core.SpecialWindowHelper;
import com.solrano.mtbz.adapter.CommunityMoreAdapter;
import com.solrano.mtbz.net.CategoryItem;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.share.dialog.ShareDialog;

import java.util.Iterator;
import java.util.List;

public class MoreAct extends BaseActivity {
	final String tag = "MoreAct";
	ListView listView;
	private View shareButton;
	private int itemIndex = 0;
	private String extraTitle = "";
	private String extraContent = "";
	boolean setupEnabled = true;
	private boolean firstResume = true;

	View.OnClickListener onClickListener = new MoreItemClickListener(this);

	// 去掉“玩游戏”一项
	void removeGames(final List<CategoryItem> itemList) {
		// Removes only the first item whose title matches. The loop breaks right after removing
		// through the list itself, because calling next() on the same iterator after a direct list
		// removal could throw ConcurrentModificationException.
		Iterator<CategoryItem> iterator = itemList.iterator();
		while (iterator.hasNext()) {
			CategoryItem item = iterator.next();
			if ("玩游戏".equals(item.title)) {
				itemList.remove(item);
				break;
			}
		}
	}

	final void startLottery() {
		try {
			// Any exception from the login lookup or from starting the lottery screen is caught
			// and printed, and the user stays on this screen with no message.
			if (!loadLoginInfo().isLoggedIn(1)) {
				ToastUtil.show(activity, "很抱歉，您尚未登录，需登录后才能抽奖");
			} else {
				Intent intent = new Intent(context, CircleActivity.class);
				// The site id from CommonUtils.getSid is passed to the lottery screen as its
				// activity_id extra.
				intent.putExtra("activity_id", CommonUtils.getSid(activity));
				startActivity(intent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final void shareApp() {
		if (!loadLoginInfo().isLoggedIn(1)) {
			ToastUtil.show(activity, "很抱歉，您尚未登录，需登录后才分享下载");
		} else {
			SpecialWindowHelper.check(activity);
			int siteId = CommonUtils.getSid(this);
			// A zero or negative site id is replaced by 12. Here siteId only goes to the debug log
			// and is not given to the dialog.
			if (siteId <= 0) {
				siteId = 12;
			}
			LogUtil.debug(siteId + "");
			ShareDialog dialog = new ShareDialog(this.activity);
			// Share results are handled by MoreShareCallback, which is built with this activity.
			dialog.setListener(new MoreShareCallback(this));
			dialog.show();
		}
	}

	@Override
	protected void initViews() {
		listView = ((ListView) findViewById(R.id.community_more_listview_id));
		shareButton = findViewById(R.id.include_bottom_btn_share_app);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		setCallback(new MoreClearCallback(this));
		shareButton.setOnClickListener(new MoreButtonClickListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();

		loadData();
	}

	boolean loaded = false;
	CommunityMoreAdapter adapter;

	/**
	 * Does nothing while loaded is true, so repeated calls start no further task. This method
	 * never sets loaded itself.
	 */
	public void loadData() {
		if (!loaded) {
			new CallbackTask().setListener(new MoreDataCallback(this)).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_new_more_30);
		loadLoginInfo();
		initViews();
		bindListeners();
		setupData();
		BaseApplication.debugFlag = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
