/*
 * Home tab: it works out which forum to show, auto-logs in a saved user, and pages that forum's
 * topics into a pull-to-refresh list. initViews registers a send-size receiver whose HomeHandler
 * reloads or reports counts. initData either loads topics or first resolves the forum from the
 * saved display config or a user-agent lookup. The listener and callback classes share page,
 * loading, adapter and forumId through package access. Becoming visible runs onResumeRefresh.
 */
package com.solrano.mtbz.forum2;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.user.UserInfo;
import com.solrano.common.util.PrefsUtil;
import com.solrano.login.task.LoginTask;
import com.solrano.forum.BaseApplication;
import com.solrano.forum.MainActivity;
import com.solrano.forum.R;
import com.solrano.mtbz.adapter.TopicListAdapter2;
import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.task.PhoneTypeByUaTask;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.forum.util.SendTopicUtil;
import com.solrano.sendtopic.send.SendSizeBroadcastReciver;

	public class HomeFragment extends BaseFragment{
		
		 PullToRefreshListView refreshListView;
		 ListView listView;
		 /**
		  * The number of topics per page, sent with every TopicListTask2.
		  */
		 private int pageSize = 10;
		 View footerView,progressView;
		 private int pid;//父论坛id
		 int forumId;
		 private String forumName;
		 TopicListAdapter2 adapter;
		 int page = 1;
		 boolean loading = false ;  //是否正在加载帖子列表
		    boolean noMoreData = false;  //是否已无更多数据
		   
		    /**
		     * A saved config with this forum id is not used directly; loadForumInfo runs the
		     * user-agent lookup instead.
		     */
		    public static int DEFAULT_FORUM_ID = 9021;
		    
		    private Handler handler = new HomeHandler(this);
		    UaForumInfo forumInfo;

		    SendSizeBroadcastReciver sendSizeReceiver ;
			public void registerSendSizeReceiver(){
			        // The receiver posts to HomeHandler through handler. onDestroyView unregisters
			        // it and clears the field.
			        sendSizeReceiver = new SendSizeBroadcastReciver(handler);
			        IntentFilter intentFilter = new IntentFilter();
			        intentFilter.addAction("com.solrano.action.broad.sendsize.sjgs");
			        activity.registerReceiver(sendSizeReceiver, intentFilter);
			}

		    
		    
    
    void updatePostCount(int total) {}
   
    /**
     * Stores the forum in the fields and in the forumid, forumtitle and pid preferences that
     * initViews reads back, then tells the host which forum is chosen.
     */
    void saveForumInfo(UaForumInfo uaForumInfo){
    	pid = uaForumInfo.pid;
    	forumId = uaForumInfo.forumid;
    	forumName = uaForumInfo.forumname;
    	PrefsUtil.putInt(activity, "forumid", forumId);
    	PrefsUtil.putString(activity, "forumtitle", forumName);
    	PrefsUtil.putInt(activity, "pid", pid);
    	host.onForumChosen(uaForumInfo);
    }
    private void readIntentArguments() {
		Intent intent = activity.getIntent();
		// The extras are attached before they are read. A missing forumid gives 0.
		intent = BaseApplication.attachExtras(intent);
		forumId = intent.getIntExtra("forumid", 0);
		forumName = intent.getStringExtra("title");
    }
    
    private void initExtras(){
    	
    }
    
    //用已保存的账号自动登录,失败时注销
    private void autoLogin(){
    	LoginTask task = new LoginTask(activity);
    	task.setAutoLogin(true);
    	// Uses the stored user id and key with an empty middle parameter. HomeLoginCallback logs
    	// out on any failed result.
    	task.setLoginParams(UserInfo.userId+"", "", UserInfo.userKey);
    	task.setCallback(new HomeLoginCallback(this));
    	task.execute();
    }
    
    private void showLoadingDialog(){
    	ToastUtil.showLoading(activity, "正在加载中...");
    }
    
    final void dismissLoadingDialog(){
    	ToastUtil.dismissLoading();
    }
    
    final void setNoMoreData(){
    	noMoreData = true;
    }
    
    final void loadForumInfo(){
    	forumInfo = AppDisplayConfig.getUaForumInfo(activity);
		// A saved forum other than the default is used at once. A missing or default one needs the
		// lookup, whose callback reloads the topics.
		if(forumInfo!=null && forumInfo.forumid != DEFAULT_FORUM_ID){
			saveForumInfo(forumInfo);
			reloadTopics();
		}else{
			if (CommonUtils.isNetworkConnected(activity)){
				showLoadingDialog();
				PhoneTypeByUaTask task = new PhoneTypeByUaTask(activity);
				task.setQuery(UserInfo.userId, CommonUtils.getUserAgent(activity));
				task.setListener(new HomeForumInfoCallback(this)).execute();
			}
			else
			    activity.showErrorStatus("请检查网络状态！", true);
			}
    }
    
    final void loadImagesOnScroll(){
	try{
		 if(adapter!=null){
			 System.out.println("----------onscrool后-----------开始加载图片-----------------");
			 adapter.loadVisibleItems(listView);
		 }
	 }catch(Exception e){
		e.printStackTrace(); 
	 }
    }
    
    public void loadTopics(boolean keepDisplay) {
		if(loading){
		    return;
		}
		loading = true ;
		if(page==1){
	    	if(!keepDisplay){
	    	    showLoadingDialog();
	    	 }
		}
		ensureActivity();
		activity.hideErrorStatus();
		TopicListTask2 task = new TopicListTask2(activity);
		// Records forumId in the application-wide startMode. The request itself uses
		// MainActivity.pid and MainActivity.forumId.
		BaseApplication.startMode = forumId;
		task.setPageNo(page).setForumId(MainActivity.pid).setBoardId(MainActivity.forumId).setContext(activity).setPageSize(pageSize);
		task.setListener(new TopicListResultHandler(this,keepDisplay));
		// Unlike the forum list, refresh loads do not show the footer.
		if(!keepDisplay){
		    CommonUtils.showView(listView, footerView);
		}
		task.execute();
    }  
    



	@Override
	public void initViews() {
		registerSendSizeReceiver();
		activity.loadLoginInfo();
		
		
		forumId = PrefsUtil.getInt(activity, "forumid", 0);
		forumName = PrefsUtil.getString(activity, "forumtitle", "");
		Log.v("forumid", forumId+"   "+forumName);
		if(UserInfo.userId>0){
			autoLogin();
		}
		// Overwrites forumId, forumName and pid, just read from preferences, with SendTopicUtil's
		// forum, and reports it to the host.
		saveForumInfo(SendTopicUtil.getForumInfo(activity));
		initExtras();
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.phone_ace_list_main_home_id);
		refreshListView.setOnRefreshListener(new HomeRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		footerView = activity.addLoadingFooter(listView);
		progressView =  rootView.findViewById(R.id.ace_listview_refresh);
		progressView.setVisibility(View.GONE);
		//先初始化,后获取
		activity.initDefaultExecutor();
		
	}

	@Override
	public void initData() {
		Log.v("tv", Build.VERSION.SDK_INT+"---"+Build.VERSION.SDK);

		// A forumId of 0 or less means no forum yet, so the forum is resolved first.
		// HomeInitCallback repeats this choice when the activity reports completion.
		if(forumId<=0){ //如果是0
			loadForumInfo();
		}else{
		    reloadTopics();
		}
		Log.v(tag, "设备的宽度: "+BaseApplication.screenWidth+" , 高度: "+BaseApplication.screenHeight);
	}

	@Override
	public void initListeners() {
		listView.setOnScrollListener(new HomeScrollListener(this));
		progressView.setOnClickListener(new HomeRetryClickListener(this));
		activity.setCallback(new HomeInitCallback(this));
	}

	@Override
		public void onShowView() {
			Log.i("uu", loaded+"     showView-> forumid:"+forumId+"    MainActivity.forumid:"+MainActivity.forumId);
			// Switches to the forum chosen in MainActivity and restarts at page 1 with the loading
			// dialog.
			if(forumId!=MainActivity.forumId){
			    Log.v("uu", loaded+"     showView-> forumid:"+forumId+"    MainActivity.forumid:"+MainActivity.forumId);
			    forumId = MainActivity.forumId;
			    resetPaging();
			    loadTopics(false);//有进度显示
			}
		 super.onShowView();
		}
	    public void resetPaging(){
		loading = false;
		noMoreData = false;
		page = 1;
		adapter = null;
	    }
	    public void reloadTopics(){
	    	// Exceptions from starting the request are logged, not thrown to the callbacks and
	    	// listeners that call this.
	    	try{
	    		loadTopics(false);
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    }
	    	
		
		public void onResumeRefresh(){
			Log.v("yy", "ask  onResume....................... ");
		    loadImagesOnScroll();
		    // networkFlag is a one-shot signal. The handler re-reads the launch intent, stores its
		    // forum, restarts from page 1 through initData, then clears the flag.
		    if(BaseApplication.networkFlag){
		    	readIntentArguments();
		    	PrefsUtil.putInt(activity, "forumid", forumId);
		    	PrefsUtil.putString(activity, "forumtitle", forumName);
		    	CommonUtils.isNetworkConnected(activity);
		    	resetPaging();
		    	initData();
		    	BaseApplication.networkFlag= false;
		    }
		    if(BaseApplication.initialized){
		    	initExtras();
		    	BaseApplication.initialized = false;
		    }
		    super.onResume();
		}
		
	
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.activity_main_home, container,false);
			
			return rootView;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onDestroyView() {
			if(sendSizeReceiver!=null){
				// Pairs with the registration in initViews, which runs on each onActivityCreated.
				activity.unregisterReceiver(sendSizeReceiver);
				sendSizeReceiver = null;
			}
			super.onDestroyView();
		}
		
		@Override
		public void onPause() {
			super.onPause();
		}
		 @Override 
		 public void setUserVisibleHint(boolean isVisibleToUser) {
			 super.setUserVisibleHint(isVisibleToUser);
			 // The refresh work runs each time the tab becomes visible to the user.
			 if (isVisibleToUser) {
				 onResumeRefresh();
		        }
		 }

	
	
	
}
