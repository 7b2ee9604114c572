/*
 * Row click handler for ranked users; it opens the clicked user's profile screen and passes the
 * user's id, nickname and avatar.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.forum.MyselfOtherAct;

class UserClickListener implements View.OnClickListener {

	final FamousUserViewHolder holder;
	UserClickListener(FamousUserViewHolder holder){
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		try {
			// Requires the login check to pass and skips the current user's own row; a row with no
			// bound user throws inside the try, and the exception is only printed.
			if(holder.owner.activity.loadLoginInfo().checkLogin(1) && holder.user.userid != UserInfo.userId){
				Intent intent = new Intent(holder.owner.activity, MyselfOtherAct.class);
				intent.putExtra("userid", holder.user.userid);
				intent.putExtra("nick", holder.user.nick);
				intent.putExtra("avatar", holder.user.headimg);
				intent.putExtra("ismyself", false);
				holder.owner.activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

}
