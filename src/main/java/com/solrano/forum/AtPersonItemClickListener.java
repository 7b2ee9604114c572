/*
 * Toggles friend selection in the owner's adapter when a list row is tapped.
 */
package com.solrano.forum;

import android.view.View;
import android.widget.AdapterView;

/** 选择好友事件 */
class AtPersonItemClickListener implements AdapterView.OnItemClickListener {
	final AtPersonAct owner;

	AtPersonItemClickListener(AtPersonAct o) {
		owner = o;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Row 0 is ignored and later rows shift down by one: row 1 becomes 0 and toggles
		// select-all, while row 3 toggles item 2.
		if (position > 0) {
			int tmpPos = position - 1;
			if (tmpPos == 0) {
				owner.friendAdapter.toggleSelectAll();

				return;
			}
			owner.friendAdapter.toggleItem(tmpPos);
		}
	}
}
