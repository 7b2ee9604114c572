/*
 * Shows one board's topics in a pull-to-refresh list and pages through them with TopicListTask2.
 * The request parameters come from the fragment arguments, except the board id, which is read from
 * MainActivity.forumId when each request is built. onShowView starts the first load lazily and
 * reloads when the global board changes. The helper listener and callback classes share page,
 * loading, noMoreData and adapter through package access. loading blocks overlapping requests.
 */
package com.solrano.mtbz.forum2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.forum.MainActivity;
import com.solrano.forum.R;
import com.solrano.mtbz.adapter.TopicListAdapter2;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

public class ForumListFragment extends BaseFragment{
	 PullToRefreshListView refreshListView;
	 ListView listView;
	 private int typeId;
	 private int forumId;
	 private int ztId; // ztid
	 private int bibleAnswer;
	 View footerView;
	 private String title;
	 TopicListAdapter2 adapter;
	 /**
	  * The 1-based page to request next. The scroll listener increments it and resetPaging sets it
	  * back to 1.
	  */
	 int page = 1;
	 private int softType = 0;
	 private int classId = 0;
	 boolean loading = false ;  //是否正在加载帖子列表
	    boolean noMoreData = false;  //是否已无更多数据
	   

	    private void showLoadingDialog(){
	    	ToastUtil.showLoading(activity, "正在加载中...");
	    }
	    
	    final void dismissLoadingDialog(){
	    	ToastUtil.dismissLoading();
	    }
	    
	    final void setNoMoreData(){
	    	noMoreData = true;
	    }
	    
	    final void loadAdapterImages(){
		try{
			 if(adapter!=null){
				 adapter.loadVisibleItems(listView);
			 }
		 }catch(Exception e){
			e.printStackTrace(); 
		 }
	    }
	    
	    public void loadTopics(boolean keepDisplay) {
		// Calls made while a request is running are dropped. ForumTopicsCallback clears the flag,
		// but leaves it set once the last page has arrived, so no further pages are requested.
		if(loading){
		    return;
		}
		loading = true ;
		ensureActivity();
		// Only a first-page load that is not a refresh (keepDisplay false) checks the network and
		// shows the blocking dialog. Later pages rely on the list footer.
		if(page==1){
		    if(!keepDisplay){
			if(!CommonUtils.isNetworkConnected(activity)){
			    showErrorRes(R.string.public_text_no_network,true,R.drawable.leuxn_ico_wifi_gray);
			    return;
			}
			showLoadingDialog();
		    }
		}
		hideErrorStatus();
		TopicListTask2 task = new TopicListTask2(activity);
		task.setPageNo(page).setBoardId(MainActivity.forumId).setSubjectId(typeId).setContext(activity);
		task.setRootId(ztId).setQueryType(bibleAnswer).setRange(softType, classId);
		task.setListener(new ForumTopicsCallback(this,keepDisplay));
		// The footer spinner shows for every request, and the callback hides it.
		CommonUtils.showView(listView, footerView);
		task.execute();
	    }  

	
	
	@Override
	public void initViews() {
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.phone_ace_list_new_post_id);
		refreshListView.setOnRefreshListener(new ForumListRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		footerView = activity.addLoadingFooter(listView);
		//先初始化,后获取
		activity.initDefaultExecutor();
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {
		listView.setOnScrollListener(new ForumListScrollListener(this));
	}
	
	@Override
		public void onShowView() {
			Log.i("uu", this.loaded+"     showView-> forumid:"+forumId+"    MainActivity.forumid:"+MainActivity.forumId+"|"+title);
			// The first display loads with the dialog. After that, only a change of
			// MainActivity.forumId reloads: it starts again at page 1 with keepDisplay true, so
			// the current rows stay and no dialog appears.
			if(!this.loaded){
			    this.loaded = true;
			    Log.v("uu", this.loaded+"");
			    reloadTopics();
			}else if(forumId!=MainActivity.forumId){
			    Log.v("uu", this.loaded+"     showView-> forumid:"+forumId+"    MainActivity.forumid:"+MainActivity.forumId);
			    forumId = MainActivity.forumId;
			    resetPaging();
			    loadTopics(true);
			}
		 super.onShowView();
		}
	    public void resetPaging(){
		page = 1;
		noMoreData = false;
		// With the adapter dropped, the callback builds a new one for page 1 instead of appending
		// to the old rows.
		adapter = null;
		loading = false;
	    }
	    public void reloadTopics(){
	    	loadTopics(false);
	    }

		@Override
	    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	    }

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.fragment_common_filter, container,false);
			Bundle bundle = this.getArguments();
			// getArguments must not be null. Missing int keys default to 0 and a missing title is
			// null.
			forumId = bundle.getInt("forumid",0);
			title = bundle.getString("title");
			typeId = bundle.getInt("typeid",0);
			ztId = bundle.getInt("ztid",0);
			bibleAnswer = bundle.getInt("bibleanswer",0);
			softType = bundle.getInt("softtype",0);
			classId = bundle.getInt("classid",0);
			Log.e("uu", "forumid:"+forumId+"|title:"+title+"|typeid:"+typeId+"   |bibleanswer:"+bibleAnswer);
			return rootView;
		}
		
		 @Override
		 public void setUserVisibleHint(boolean isVisibleToUser) {
			 super.setUserVisibleHint(isVisibleToUser);
		 }

	
	
	
}
