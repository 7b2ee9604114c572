/*
 * Handles the result of loading one page of forum topics and applies it to the owning
 * ForumListFragment, whose page, adapter, loading and noMoreData fields it reads and updates. An
 * error result shows an error view on page one or a toast on later pages. Topics are put into a
 * new adapter on the first load and appended afterwards. Finally, loading flags, the loading
 * dialog and the footer are updated.
 */
package com.solrano.mtbz.forum2;

import android.view.View;

import com.solrano.mtbz.adapter.TopicListAdapter2;
import com.solrano.mtbz.task.TopicListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.PrefKeys;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.List;

class ForumTopicsCallback implements TopicListCallback {
    final ForumListFragment owner;
    private final boolean refreshing;
    	
    	ForumTopicsCallback(ForumListFragment owner,boolean keepDisplay){
    		this.owner = owner;
    		refreshing = keepDisplay;
    	}
    	
		@Override
		public void onLoaded(TopicListPageBean data) {
		    try {
			if (data != null && data.errortype > 0) {
			    // Page one has nothing to show yet, so the list is hidden behind the error view.
			    if(owner.page == 1) {
				owner.listView.setVisibility(View.GONE);
				owner.showErrorMessage(data.msg, false);
			    } else {
				ToastUtil.showToast(owner.activity, data.msg);
				// Steps the page counter back, since this page did not load.
				owner.page--;
			    }
			} else if (data != null) {
			    if (null != data.forum ) {
				SharedPrefs.save(owner.activity, PrefKeys.FORUM_ID_KEY, data.forum.referid);
			    }
	
			    List<TopicBean> topiclist = data.topiclist;
			    if (owner.page == 1 && (topiclist == null || topiclist.size() == 0)) {
				owner.showErrorMessage("没有找到数据", true);
			    } else {
				if (owner.adapter == null) {
				    owner.adapter = new TopicListAdapter2(owner.activity, owner.listView,owner.activity.executor);
				    owner.adapter.setTopics(topiclist);
				    owner.adapter.setLoading(true);
				    owner.listView.setAdapter(owner.adapter);
				} else {
				    owner.adapter.addAll(topiclist);
				    owner.adapter.refresh();
				}
				if(owner.page>=2){
				    owner.adapter.setLoading(false);
				}else{
				    owner.adapter.setLoading(true);
				}
				owner.hideErrorStatus();
				owner.listView.setVisibility(View.VISIBLE);
			    }
			    // With total 45 and pagesize 20 there are three pages, so page 3 ends paging.
			    if(owner.page >= Math.ceil((double)data.total/data.pagesize)){
				owner.setNoMoreData();
			    }
			}
			else if (owner.page > 1) {
			    owner.page--;
			}
			
			// Loading stays true once noMoreData is set.
			if(!owner.noMoreData){
			    owner.loading = false;
			}
			// refreshing comes from keepDisplay, so a refresh leaves the dialog alone.
			if(!refreshing){
			    owner.dismissLoadingDialog();
			}
			CommonUtils.hideView(owner.listView, owner.footerView);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}

    }
