/*
 * Inserts the emoji at the tapped grid position into the topic editor.
 */
package com.solrano.forum;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.solrano.mtbz.util.FaceUtils;

class WriteTopicEmojiItemListener implements AdapterView.OnItemClickListener {
    final WriteTopicAct owner;

    WriteTopicEmojiItemListener(WriteTopicAct act) {
        owner = act;
    }

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        try {
        	// The grid position selects the face; a null span is skipped, and any exception is
        	// printed rather than closing the screen.
        	SpannableString ss = FaceUtils.buildFaceSpan(owner.activity, position, 1);
        	if(ss!=null)
            owner.contentEdit.append(ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
