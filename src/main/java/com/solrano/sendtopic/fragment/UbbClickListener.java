/*
 * Inserts an empty UBB tag pair at the cursor of the fragment's content editor, then places the
 * cursor between the two tags.
 */
package com.solrano.sendtopic.fragment;

import android.text.Editable;
import android.view.View;

/**
 * UBB栏：插入加粗(b)(/b)或图片(img/)(/img)，光标停在中间
 */
class UbbClickListener implements View.OnClickListener {
	final ComposePostFragment fragment;

	UbbClickListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		String start = "(b)";
		String end = "(/b)";
		// Tag 1 selects the image pair. Any other tag, or no tag, inserts the bold pair.
		if (tag instanceof Integer && ((Integer) tag) == 1) {
			start = "(img/)";
			end = "(/img)";
		}
		Editable text = fragment.contentEdit.getEditableText();
		// Selection start is -1 when there is no cursor, so it is clamped to 0. For example, a
		// cursor at 5 gets "(b)(/b)" inserted there and moves to 8, between the tags.
		int index = Math.max(fragment.contentEdit.getSelectionStart(), 0);
		text.insert(index, start + end);
		fragment.contentEdit.setSelection(index + start.length());
		fragment.contentEdit.requestFocus();
	}
}
