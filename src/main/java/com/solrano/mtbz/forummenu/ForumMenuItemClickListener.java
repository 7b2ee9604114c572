/*
 * Handles a tap on a menu row by closing the popup first and then reporting the holder's current
 * position and item to the popup's listener, if one is set.
 */
package com.solrano.mtbz.forummenu;

import android.view.View;

class ForumMenuItemClickListener implements View.OnClickListener {

	final ForumMenuItemHolder holder;

	ForumMenuItemClickListener(ForumMenuItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		try {
			holder.adapter.popup.dismiss();
			/**处理回调*/
			if(holder.adapter.popup.listener != null){
				holder.adapter.popup.listener.onItemSelected(holder.position, holder.item);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
