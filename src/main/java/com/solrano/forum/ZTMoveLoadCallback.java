/*
 * Appends a loaded page of move targets to ZTMoveAct and clears its loading flag even when nothing
 * arrived.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.ZtListCallback;
import com.solrano.sjgslib.pagebean.ZtListPageBean;

class ZTMoveLoadCallback implements ZtListCallback {
    final ZTMoveAct owner;

    ZTMoveLoadCallback(ZTMoveAct act) {
        owner = act;
    }

    @Override
    public void onLoaded(ZtListPageBean result) {
    	if(result!=null&&result.list!=null){
            owner.ztList.addAll(result.list);
            owner.adapter.notifyDataSetChanged();
    	}
    	// Cleared on every path, so a failed page can be retried by scrolling again.
    	owner.loading=false;
    }
}
