/*
 * Left-button handler for PostTipsDialog. It dismisses the dialog and runs the caller's left
 * listener. It then maps the checked radio button to a count and sends it to the dialog's handler
 * as a message with what 1 and the boxed count as obj.
 */
package com.solrano.mtbz.view;

import android.os.Message;
import android.view.View;

import com.solrano.forum.R;

class PostTipsLeftListener implements View.OnClickListener {
	final PostTipsDialog dialog;

	PostTipsLeftListener(PostTipsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		if (this.dialog.dialog != null)
			this.dialog.dialog.dismiss();
		if (this.dialog.leftListener != null)
			this.dialog.leftListener.onClick(view);
        
        // The count stays 1 when none of the listed buttons is checked; checking the
        // groups_rbtn_10 button sends obj 10.
        int i=1;
		if(this.dialog.countGroup.getCheckedRadioButtonId()==R.id.groups_rbtn_2){
	       	 i =2;
	    } else if(this.dialog.countGroup.getCheckedRadioButtonId()==R.id.groups_rbtn_5){
	       	 i =5;
	    }else if(this.dialog.countGroup.getCheckedRadioButtonId()==R.id.groups_rbtn_10){
	       	 i =10;
	    }else if(this.dialog.countGroup.getCheckedRadioButtonId()==R.id.groups_rbtn_20){
	       	 i =20;
	    }
		Message m = this.dialog.handler.obtainMessage(1,i);
		m.sendToTarget();
	}
}
