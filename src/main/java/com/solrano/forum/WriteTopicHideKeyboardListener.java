/*
 * Hides the soft keyboard first, then closes the editor through finishWithResult.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.CommonUtils;

class WriteTopicHideKeyboardListener implements View.OnClickListener {
    final WriteTopicAct owner;

    WriteTopicHideKeyboardListener(WriteTopicAct act) {
        owner = act;
    }

	@Override
    public void onClick(View v) {
	      CommonUtils.hideSoftInput(owner.activity);
          owner.finishWithResult();
    }
}
