/*
 * Shows a forum treasury: a summary of the balance, yesterday's addition and whether the user may
 * claim today's reward, plus two paged record lists, one for payouts (tab 0) and one for income
 * (tab 1). onCreate runs initViews, then bindListeners, which adds footers and listeners, then
 * setupData, which reads the forum id, attaches adapters over payItems and getItems and requests
 * the first page. loadData builds a ForumBursaryLoadTask for the current tab and hands the result
 * to GoldPageBursaryCallback, together with whether it was the initial load. showPageData renders
 * the summary, and switchTab changes the tab without loading anything.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.BursaryInAdapter;
import com.solrano.mtbz.adapter.BursaryOutAdapter;
import com.solrano.mtbz.task.ForumBursaryLoadTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.BursaryInBean;
import com.solrano.sjgslib.bean.BursaryOutBean;
import com.solrano.sjgslib.pagebean.ForumbursaryPageBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 详情:论坛金库页面
 */
public class GoldPageAct extends BaseActivity {
	
	
	/**
	 * 0 selects the payout list and 1 the income list, in both switchTab and loadData.
	 */
	int tabIndex = 0;
	int forumId = 0;
    /**
     * Set to true by loadData before each request.
     */
    boolean loading = false;
	
	private TextView payTab, getTab, moreButton;
	private TextView validCentView, yesterdayAddView, tipView;
	private Button actionButton;
	private ListView getList, payList;
	
	/**
	 * Paging for both lists is derived from their item counts divided by this size.
	 */
	private final int pageSize = 20;
    List<BursaryInBean> getItems = new ArrayList<BursaryInBean>();
    public List<BursaryOutBean> payItems = new ArrayList<BursaryOutBean>(); 
    
    /*** 获取请求结果 ***/
    void showPageData(ForumbursaryPageBean data) {
		// A null result leaves the view unchanged.
		if (data == null) return;
		
		if (data.bursary != null) {
			validCentView.setText(String.valueOf(data.bursary.Validcent));
			yesterdayAddView.setText(String.valueOf(data.bursary.Yesterdayadd));    			
		}
		// The claim button is disabled and shown selected when the user holds no role (Scoretype 0
		// or below) or has already claimed today; otherwise its clickable state is left as it is.
		if (data.Scoretype <= 0 || data.userget != null) {
    			actionButton.setClickable(false);
    			actionButton.setSelected(true);    			
		}	    		
		
		// The order of checks sets the tip's priority: no role wins over an existing claim, which
		// wins over the role text.
		if (data.Scoretype <= 0) {
			tipView.setText("您不是本论坛版主、副版主或特约专家，不能领取金库福利。");
		} else if (data.userget != null){
			tipView.setText("您今日已领取" + String.valueOf(data.userget.Score) + "分");
		} else {
			String roleStr = "";
			// Scoretype 1, 2 and 3 name the three roles; for example, 2 with no claim yet shows
			// the deputy-moderator tip and leaves the button clickable. Any other positive value
			// leaves the role name empty.
			switch(data.Scoretype) {
			case 1: 
				roleStr = "版主";
				break;
			case 2: 
				roleStr = "副版主";
				break;
			case 3: 
				roleStr = "特约专家";
				break;
			default:
				break;
			}
			String tipStr = "您是本论坛" + roleStr + ",每天可以领取奖励"; 
			tipView.setText(tipStr);
		}
    }
    
    /*** 加载页面数据 ***/
	void loadData(boolean isInit) {
		ForumBursaryLoadTask task = new ForumBursaryLoadTask(this);
		task.setContext(context).setForumId(forumId);

		loading = true;
		// The next page comes from the loaded count: with 40 payout items and a page size of 20,
		// 40 / 20 + 1 = 3. The initial load always asks for page 1 of the current tab.
		int page = 0;
		if (isInit) {
			page = 1;
		} else if (tabIndex == 0) {
			page = payItems.size() / pageSize + 1;
		} else if (tabIndex == 1) {
			page = getItems.size() / pageSize + 1;
		}
		// tabIndex also serves as the request type, so each request matches the tab whose list it
		// extends.
		task.setPage(page).setType(tabIndex).setPageSize(pageSize);
		task.setCallback(new GoldPageBursaryCallback(this, isInit));
		task.start();
		
		
		// The initial load hides the tab's footer and shows the progress dialog; later pages show
		// the footer instead. Both happen right after task.start, in the same call.
		if (isInit) {
			if (tabIndex == 0) {
				CommonUtils.hideView(payList, payFooter);
			} else if (tabIndex == 1) {
				CommonUtils.hideView(getList, getFooter);
			}
			ToastUtil.showProgress(activity, "waiting...");
		} else {
			if (tabIndex == 0) {
				CommonUtils.showView(payList, payFooter);
			} else if (tabIndex == 1) {
				CommonUtils.showView(getList, getFooter);
			}
		}
	}
	
	/*
	 * 滚动事件处理
	 */
	 private void bindScrollListener(ListView listView) {
	    	//为ListView添加滚动事件
			listView.setOnScrollListener(new GoldPageScrollListener(this));
	}
	 
	
    BottomLinearLayout getFooter;
    BottomLinearLayout payFooter;
    BursaryOutAdapter payAdapter;
    BursaryInAdapter getAdapter;
	 
	 
	
	/**
	 * Only updates tabIndex, the tab colours and list visibility; it does not load data, so a
	 * newly shown list keeps whatever items it already has.
	 */
	final void switchTab(int type) {
		tabIndex = type;
		
		int selectedBGCl = getResources().getColor(R.color.bwcz_jinku_item_tv_cl);
		int selectedTextCl = getResources().getColor(R.color.white);
		int defaultBGCl = getResources().getColor(android.R.color.transparent);
		int defaultTextCl = getResources().getColor(R.color.caht_gray_99);
			
		getTab.setBackgroundColor(type == 1 ? selectedBGCl : defaultBGCl);
		getTab.setTextColor(type == 1 ? selectedTextCl : defaultTextCl);
		payTab.setBackgroundColor(type == 0 ? selectedBGCl : defaultBGCl);
		payTab.setTextColor(type == 0 ? selectedTextCl : defaultTextCl);
			
		payList.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
		getList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

	}

	
	@Override
	protected void initViews() {
		super.initViews();
		
		validCentView = (TextView) findViewById(R.id.bwcz_jinku_item_zc_num_id);
		yesterdayAddView = (TextView) findViewById(R.id.bwcz_jinku_item_app_num_id);
		tipView = (TextView) findViewById(R.id.bwcz_jinku_item_bz_id);
		actionButton = (Button) findViewById(R.id.bwcz_jinku_item_btn_id);
		moreButton = (TextView) findViewById(R.id.bwcz_jinku_item_more_id);
		payTab = (TextView)findViewById(R.id.bwcz_jinku_nav_item_zc_id);
		getTab = (TextView)findViewById(R.id.bwcz_jinku_nav_item_cr_id);
		getList = (ListView) findViewById(R.id.gold_get_list);
		payList = (ListView) findViewById(R.id.gold_pay_list);
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		// Footers are added here, before setupData calls setAdapter, since older ListView versions
		// require footers before the adapter.
		payFooter = addLoadingFooter(payList);
		getFooter = addLoadingFooter(getList);
		bindScrollListener(getList);// 收入listview绑定
		bindScrollListener(payList);// 支出listview绑定
		getTab.setOnClickListener(new GoldPageTabClickListener(this));
		payTab.setOnClickListener(new GoldPageTabZeroClickListener(this));
		actionButton.setOnClickListener(new GoldPageExchangeClickListener(this));
		moreButton.setOnClickListener(new GoldPageHelpClickListener(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		
		doubleBackExit = false;
		setTitleText("论坛金库");
		
        Intent intent = getIntent();
        // forumId must be read before loadData(true), which passes it to the task.
        forumId = intent.getIntExtra("forumid", 0);

		// The adapters are built over payItems and getItems, the same lists whose sizes loadData
		// uses for paging.
		payAdapter = new BursaryOutAdapter(context, payItems);
		payList.setAdapter(payAdapter);

		getAdapter = new BursaryInAdapter(context, getItems);
		getList.setAdapter(getAdapter);

		// tabIndex is still 0 here, so the first request is for the payout records.
		loadData(true);
	}
	
    /** 页面开始 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_forum_gold);
		
		initViews();
		bindListeners();
		setupData();
	}
}
