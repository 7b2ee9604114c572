/*
 * Click handler that dismisses the manager screen's password popup. If the popup has not been
 * created yet, a click does nothing.
 */
package com.solrano.forum;

import android.view.View;

class CancelDialogAClickListener implements View.OnClickListener {
	final ManagerTopicAct topicActivity; 
	
	CancelDialogAClickListener(ManagerTopicAct act){
		this.topicActivity = act;
	}
	
	@Override
	public void onClick(View v) {
		if(this.topicActivity.passwordPopup != null){
			this.topicActivity.passwordPopup.dismiss();
		}
	}
	

}
