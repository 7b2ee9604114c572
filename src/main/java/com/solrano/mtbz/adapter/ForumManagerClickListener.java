/*
 * Reads the ForumManagerBean tagged on the tapped view and asks the adapter to open that member's
 * profile; an untagged view is ignored.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.ForumManagerBean;

class ForumManagerClickListener implements View.OnClickListener{

	final ForumManagerAdapter adapter;
	ForumManagerClickListener(ForumManagerAdapter adapter)
	{
		this.adapter=adapter;
	}
	
	public void onClick(View v) {
		ForumManagerBean member=(ForumManagerBean)v.getTag();
		if(member!=null)
		{
			adapter.openProfile(member.userid, member.nick, member.headimg);
		}
	}
}
