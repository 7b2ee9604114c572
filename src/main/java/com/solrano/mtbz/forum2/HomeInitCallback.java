/*
 * Run when the activity reports completion. Like initData, it resolves the forum when forumId is 0
 * or less, and otherwise reloads the topics.
 */
package com.solrano.mtbz.forum2;

import com.solrano.forum.SimpleCallback;

class HomeInitCallback implements SimpleCallback {
	final HomeFragment owner;
	HomeInitCallback(HomeFragment owner){
		this.owner = owner;
	}
	
	 @Override
		public void onComplete() {
		    if(owner.forumId<=0){ //如果是0
				owner.loadForumInfo();
			}else{
			    owner.reloadTopics();
			}
		}
}
