/*
 * Opens ForumListAct for one PhonePPBean. It passes the name as "title", the ppid as "ppid", and a
 * "typeid" worked out from the ppid.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.ForumListAct;
import com.solrano.sjgslib.bean.PhonePPBean;

class PhonePPClickListener implements View.OnClickListener {
	PhonePPClickListener(PhonePPAdapter adapter, PhonePPBean ppBean) {
		this.adapter = adapter;
		this.ppBean = ppBean;
	}

	final PhonePPAdapter adapter;
	private final PhonePPBean ppBean;

	public void onClick(View v) {
		// Any exception from building or starting the intent is printed and swallowed, so a failed
		// launch leaves the user on the list.
		try {
			Intent intent = new Intent(adapter.context, ForumListAct.class);
			// ppid -1 gives typeid 2, ppid -2 gives 1, and any other ppid, 101 included, gives 0.
			int typeid = 0;
			if (ppBean.ppid == -1) {
				typeid = 2;
			} else if (ppBean.ppid == -2) {
				typeid = 1;
			}
			intent.putExtra("title", ppBean.ppname);
			intent.putExtra("typeid", typeid);
			intent.putExtra("ppid", ppBean.ppid);
			adapter.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
