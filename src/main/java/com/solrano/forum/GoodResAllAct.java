/*
 * Shows a forum's "good resources" topic list, filtered by category, with a header of ad rows and
 * shortcut entries above a pull-to-refresh list. onCreate runs initViews, then setupData, then
 * bindListeners; each step needs views or the adapter made by the one before. The radio buttons
 * call switchCategory, which resets paging, clears the shared topicList and starts loadData
 * through a CallbackTask and GoodResLoadCallback. The adapter wraps that same topicList, so
 * clearing and refilling it shows up after notifyDataSetChanged. Scroll, refresh, search and
 * sort-popup events go to separate listener classes that hold this activity.
 */
package com.solrano.forum;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.util.DeviceInfo;
import com.solrano.common.util.NetConfig;
import com.solrano.common.util.PrefsUtil;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.TopicListAdapter;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.mtbz.util.TextLinksManager;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.data.RequestHelper;
import com.solrano.sjgslib.bean.GgBean;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 好资源分类列表
 */

public class GoodResAllAct extends BaseActivity implements View.OnClickListener{
	private RadioButton recommendRadio;
	private RadioButton softwareRadio;
	private RadioButton gameRadio;
	private RadioButton musicRadio;
	private RadioButton videoRadio;
	private RadioButton wallpaperRadio;
	private RadioButton belleRadio;
	private View	phoneView,activityView,messageView,peopleView;
	private ImageButton searchButton,moreButton;
	PullToRefreshListView refreshListView;
	ListView listView;
	private LinearLayout headerLayout;
	LinearLayout ggLayout;
	TopicListAdapter adapter;
	String	logTag="GoodResAllAct";
	RequestHelper	loader=new RequestHelper(this);
	int forumId;
	boolean dataLoaded;
	List<TopicBean> topicList = new ArrayList<TopicBean> ();
	final int	listPageSize=15;
	BottomLinearLayout footerLayout;
	/**
	 * Starts at 0, which matches the recommend radio that initViews checks.
	 */
	int category=0;//分类
	/**
	 * Passed unchanged by every category click, so the chosen sort order stays when the category
	 * changes.
	 */
	int sortType = 1;//排序方式
	int pageIndex = 0;//页数
	int startPage = 1;
	/**
	 * loadData starts nothing while this is true; no method in this class changes it.
	 */
	boolean isLoading=false;//是否正在加载数据当中
	private Button topButton,newButton,gradeButton;
	private PopupWindow morePopup;
	/**
	 * 切换分类标签；分类和排序都未变且还没有适配器时不处理
	 * @param index
	 */
	void switchCategory(int index,int sort) {
		// Clicking the tab that is already selected only returns early before the adapter exists;
		// once the adapter is set, the same click reloads the list from page 1.
		if( category == index && sortType == sort && adapter==null)
			return;
		category = index;
		sortType = sort;
		pageIndex = 1;
		// Cleared before loading so the new category's results don't follow the old ones; the
		// adapter holds this same list.
		topicList.clear();
		startPage = 1;
		loadData(false);

		// Music (6) and software (1) share view type 5, and every other category id is used as the
		// view type directly: category 2 gives type 2, category 6 gives type 5. setupData uses the
		// same mapping.
		if (category == 6 || category == 1)
			adapter.setViewType(5);
		else
			adapter.setViewType(category);
		adapter.notifyDataSetChanged();
	}
	/**
	 * 加入广告栏
	 */
	void addAdView(GgBean tmpGgBean) {
		// A null bean adds nothing. Each non-null call appends one more row to ggLayout, so
		// repeated calls stack ads.
		if(tmpGgBean!=null){
			final View	view0=(View)this.getLayoutInflater().inflate(R.layout.phone_ace_post_detail_c7_link_item, null);
			final ImageView  imageView=(ImageView)view0.findViewById(R.id.phone_ace_tv_gg_image);
			TextView gg_title=(TextView)view0.findViewById(R.id.phone_ace_tv_gg_text);
			gg_title.setMovementMethod(LinkMovementMethod.getInstance());
			tmpGgBean.content=DeviceInfo.formatContent(tmpGgBean.content);
			 NetConfig.log("bean.content:"+tmpGgBean.content);
			gg_title.setText(Html.fromHtml(tmpGgBean.content,new UrlImageGetter(this,imageView),null));
			
			// If the rendered text still ends in a literal "</a>", the content held escaped
			// markup. Parsing that plain text a second time turns it into a real link.
			if(gg_title.getText().toString().endsWith("</a>")){
			      String content=gg_title.getText().toString();
			      gg_title.setText(Html.fromHtml(content,new UrlImageGetter(this,imageView),null));
			}
			new TextLinksManager(context).makeLinksClickable(gg_title);
			ggLayout.addView(view0);
		}
	}
	/**
	 * 根据分类id返回分类名称
	 * @param category
	 * @return
	 */
	final String getCategoryName(int category){
		String	categoryName="好资源";
		// Covers the ids the tabs pass to switchCategory (0, 1, 2, 6, 7, 9, 10). Any other id,
		// such as 3, keeps the default name.
		switch(category){
			case 0:
				categoryName="资源";
				break;
			case 1:
				categoryName="软件";
				break;
			case 2:
				categoryName="游戏";
				break;
			case 6:
				categoryName="音乐";
				break;
			case 7:
				categoryName="视频";
				break;		
			case 10:
				categoryName="美女";
				break;		
			case 9:
				categoryName="壁纸";
				break;		
		}
		return categoryName;		
	}
	public GoodResAllAct(){
	}
	/** 加载可见的帖子列表图片 */
	final void loadVisibleImages(){
		// Any exception from the adapter is printed and ignored. Before setupData creates the
		// adapter, nothing happens.
		try {
			if (adapter != null) {
				System.out.println("----------onscrool后-----------"+"开始加载图片-----------------");
				adapter.loadVisibleItems(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showMorePopup(){
		// The popup view is inflated only once and then reused. If inflation runs out of memory,
		// the activity finishes.
		if(morePopup == null){
			
			try{
			LayoutInflater inflater = LayoutInflater.from(this) ;
			View view = inflater.inflate(R.layout.sys_res_more, null);
			topButton= (Button)view.findViewById(R.id.sys_res_btn_top);
			 newButton= (Button)view.findViewById(R.id.sys_res_btn_new);
			gradeButton = (Button)view.findViewById(R.id.sys_res_btn_grade);
			
			morePopup = new PopupWindow(view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true); 
			// A non-null background lets the popup close on an outside touch or the back key.
			morePopup.setBackgroundDrawable(new BitmapDrawable());
			} catch(OutOfMemoryError e){
				finish();
				e.printStackTrace();
			}
		}
		// Runs on every show, so each of the three buttons gets a fresh listener object each time.
		bindPopupListeners();
	}
	
	private void bindPopupListeners(){
		// Each sort button gets its own listener class, constructed with this activity.
		topButton.setOnClickListener(new GoodResSortOneClickListener(this));
		newButton.setOnClickListener(new GoodResSortZeroClickListener(this));
		gradeButton.setOnClickListener(new GoodResSortTwoClickListener(this));
	}

	final void dismissMorePopup(){
		// Does nothing if the popup was never created.
		if(morePopup != null)
			morePopup.dismiss();
	}
	@Override
	protected void initViews() {
		super.initViews();
		// Inflated with no parent so it can be added to the list as a header; it holds the ad
		// container and the four shortcut entries.
		headerLayout= (LinearLayout) this.getLayoutInflater().inflate(R.layout.g_view_box_layout, null);
		ggLayout = (LinearLayout)headerLayout.findViewById(R.id.g_view_box_gg_layout);
	    phoneView=headerLayout.findViewById(R.id.g_view_box_id_phone);
	    activityView=headerLayout.findViewById(R.id.g_view_box_id_activity);
	    messageView=headerLayout.findViewById(R.id.g_view_box_id_message);
	    peopleView=headerLayout.findViewById(R.id.g_view_box_id_people);
	    searchButton = (ImageButton)findViewById(R.id.phone_act_head_imbtn_searchss_id);
		moreButton = (ImageButton)findViewById(R.id.phone_act_head_imbtn_more_id);
		recommendRadio=(RadioButton)findViewById(R.id.g_view_btn_id_recommend);
		softwareRadio=(RadioButton)findViewById(R.id.g_view_btn_id_software);
		gameRadio=(RadioButton)findViewById(R.id.g_view_btn_id_game);
		musicRadio=(RadioButton)findViewById(R.id.g_view_btn_id_music);
		wallpaperRadio=(RadioButton)findViewById(R.id.g_view_btn_id_wallpaper);
		belleRadio=(RadioButton)findViewById(R.id.g_view_btn_id_belle);
		videoRadio=(RadioButton)findViewById(R.id.g_view_btn_id_video);
		recommendRadio.setChecked(true);
		refreshListView = (PullToRefreshListView)findViewById(R.id.g_view_good_res_listview);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new GoodResAllRefreshListener(this));
		// The header and footer are added here, before setupData calls setAdapter.
		listView.addHeaderView(headerLayout);
		footerLayout = addLoadingFooter(listView);
	}
	public void loadData(boolean loadAll) {
		if(!isLoading  ){
			// Shows the loading footer before the task starts.
			CommonUtils.showView(listView, footerLayout);
			new CallbackTask().setListener(new GoodResLoadCallback(this)).execute();	
		}
	}
	/**
	 * 添加监听
	 */
	@Override
	protected void bindListeners() {
		super.bindListeners();
		// The radio tabs, header entries and more button all go to this activity's onClick; search
		// uses its own listener.
		listView.setOnScrollListener(new GoodResAllScrollListener(this));
		recommendRadio.setOnClickListener(this);
		softwareRadio.setOnClickListener(this);
		gameRadio.setOnClickListener(this);
		musicRadio.setOnClickListener(this);
		videoRadio.setOnClickListener(this);
		phoneView.setOnClickListener(this);
		activityView.setOnClickListener(this);
		messageView.setOnClickListener(this);
		peopleView.setOnClickListener(this);
		wallpaperRadio.setOnClickListener(this);
		belleRadio.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		searchButton.setOnClickListener(new GoodResSearchClickListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		// Defaults to 0 when no "forumid" preference is stored.
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		loadData(false);
		// Built over the topicList that loads fill. category is still 0 here, so the first view
		// type is 0.
		adapter = new TopicListAdapter(this,  topicList,executor);
		if(category==6 ||category==1)
			adapter.setViewType(5);
		else{
			adapter.setViewType(category);
		}
		listView.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.phone_act_head_imbtn_more_id:
			showMorePopup();
			// showMorePopup can leave the popup null if inflation failed, so it is checked before
			// being shown below the more button.
			if(morePopup != null)
				morePopup.showAsDropDown(v);
			break;
		case R.id.g_view_btn_id_recommend://推荐
			// Each tab logs an analytics event and then switches category, keeping the current
			// sortType.
			switchCategory(0,sortType);
			
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_1");
		break;
		case R.id.g_view_btn_id_software://软件
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_2");
			switchCategory(1,sortType);
		break;
		case R.id.g_view_btn_id_game://游戏
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_3");
			switchCategory(2,sortType);
		break;
		case R.id.g_view_btn_id_music://音乐
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_4");
			switchCategory(6,sortType);
		break;
		case R.id.g_view_btn_id_video://视频
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_5");
			switchCategory(7,sortType);
		break;
		case R.id.g_view_box_id_phone:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_6");
			CommonUtils.openWebView(context, "http://act.portal.example/sjzt/jinriremenhzy.aspx");
		break;
		case R.id.g_view_box_id_message://专题
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_7");
			Intent intat=new Intent(context,GoodSubjectActivity.class);
			// Passes the current category id; GoodSubjectActivity reads it as its topicType.
			intat.putExtra("type", category);
			startActivity(intat);
		break;
		case R.id.g_view_box_id_people://达人
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_8");
			Intent intaps=new Intent(context,GoodBigGunActivity.class);
			startActivity(intaps);
		break;
		case R.id.g_view_box_id_activity://活动
			// This entry opens only when checkLogin(1) returns true.
			if(loadLoginInfo().checkLogin(1)){
				com.umeng.analytics.MobclickAgent.onEvent(activity, "guangchang_2");
				CommonUtils.openWebView(context, "http://act.portal.example/sjzt/sjhdzx.aspx");
			}
		break;
		case R.id.g_view_btn_id_wallpaper://壁纸
				com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_14");
			switchCategory(9,sortType);
		break;
		case R.id.g_view_btn_id_belle://美女
			com.umeng.analytics.MobclickAgent.onEvent(activity, "haoziyuan_15");
			switchCategory(10,sortType);
		break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initViews looks up views, and bindListeners comes
		// last because it uses views and listView from the earlier steps.
		setContentView(R.layout.g_view_good_res);
		initViews();
		setupData();
		bindListeners();
		doubleBackExit = false;
	}
}
