/*
 * Loads a topic's body and extended fields in the background, then builds a ComposePostFragment
 * from the activity's state and attaches it. The worker thread stores the body in this task's
 * content field and writes topicExList straight into the activity, and onPostExecute reads both. A
 * progress toast spans the whole load.
 */
package com.solrano.forum;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sendtopic.fragment.ComposePostFragment;
import com.solrano.sjgslib.pagebean.TopicContentPageBean;
import com.solrano.sjgslib.pagebean.TopicExPageBean;

class LoadTopicContentTask extends AsyncTask<Void , Void , String[]> {
	final ModifyTopicActivity activity;
	
    /**
     * Set by loadContent on the worker thread and read by applyResult. It stays null if the
     * request fails or returns nothing.
     */
    String content=null;
    
	LoadTopicContentTask(ModifyTopicActivity activity) {
        super();
        this.activity = activity;
    }
	
	@Override 
	protected String[] doInBackground(Void... vars) { return this.loadContent(vars); }
	
	@Override protected void onPostExecute(String[] result) { this.applyResult(result); }

	@Override protected void onPreExecute() {
		super.onPreExecute();
		ToastUtil.showProgress(this.activity.hostActivity, "正在加载中...");
	}
	
	protected void applyResult(String[] args){        
		// Without content no fragment is created, but the progress toast is still dismissed below.
		if(!TextUtils.isEmpty(content)){
			this.activity.content=content;
			ComposePostFragment newPostFragment=new ComposePostFragment();
			// Compact mode is on only when tkValue is 4 or 41.
			newPostFragment.setCompactMode((this.activity.tkValue==4||this.activity.tkValue==41)?true:false);
			newPostFragment.setPageMode(1);
			newPostFragment.setTopicId(this.activity.topicId);
			newPostFragment.setTopicExList(this.activity.topicExList);
			// The fetched body is copied into the article only when isEditMode is false.
			if(!this.activity.isEditMode){this.activity.article.topicBean.content=content;}
			newPostFragment.article=this.activity.article;
			newPostFragment.composeLocation=6;
			this.activity.addFragment(newPostFragment);
			this.activity.sender=newPostFragment;
        }
        super.onPostExecute(args);
        ToastUtil.dismissProgress(); 
		
	}
	
	protected String[] loadContent(final Void... results) {
		try {
			// Exceptions from either request are printed and swallowed, so a failure leaves
			// content or topicExList unchanged.
			TopicContentPageBean pageBean=this.activity.postLoader.getTopicContent(this.activity.topicId);
			if(pageBean!=null){
				this.content=pageBean.content;
			}
			TopicExPageBean pageBean2=this.activity.commentLoader.getTopicEx(this.activity.topicId);
			if(pageBean2!=null){
				this.activity.topicExList=pageBean2.topicexlist;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The return value is not used; the results travel through fields instead.
		return null;
	}
}
