/*
 * Asks the forum list for its next page when scrolling stops at the bottom, after loading the
 * visible images.
 */
package com.solrano.mtbz.forum2;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ForumListScrollListener implements OnScrollListener {
	final ForumListFragment owner;
		
		ForumListScrollListener(ForumListFragment owner){
			this.owner = owner;
		}
		
	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem,
			    int visibleItemCount, int totalItemCount) {
	    }

	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:  
			    break;
			case OnScrollListener.SCROLL_STATE_IDLE :
			    // Bottom means the last visible position equals the final index; for example, with
			    // 20 rows, position 19 is on screen.
			    if(view.getLastVisiblePosition() == view.getCount()-1){
			     //先显示,然后下载
				owner.loadAdapterImages();
			    	Log.v(owner.tag, "滚到了最底部,可以读取数据了");
			    	// page advances only when no load is running, so stopping at the bottom
			    	// mid-load does not skip a page. After the last page, loading stays set and
			    	// this branch is skipped.
			    	if(!owner.loading){
			    		owner.page++;
			    		
			    		owner.reloadTopics();
			    	}
			    }
			break;   
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: 
			//由于用户的操作，屏幕产生滚动
			 break;   
		}  
	
	    }
	}
