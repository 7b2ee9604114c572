/*
 * Click handler that dismisses the manager screen's tips popup. If the popup has not been created
 * yet, a click does nothing.
 */
package com.solrano.forum;

import android.view.View;

class CancelDialogBClickListener implements View.OnClickListener {
	final ManagerTopicAct topicActivity; 
	
	CancelDialogBClickListener(ManagerTopicAct act){
		this.topicActivity = act;
	}
	
	@Override
	public void onClick(View v) {
		if(this.topicActivity.tipsPopup != null){
			this.topicActivity.tipsPopup.dismiss();
		}
	}
	


}
