/*
 * Opens the detail screen for the report stored as the clicked view's tag, passing its topic id
 * and title. The screen is started for a result that the fragment handles under request code 1.
 */
package com.solrano.mtbz.forum2;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.DetailAct;
import com.solrano.sjgslib.bean.TopicInformBean;

class ReportItemClickListener implements View.OnClickListener {

	final ReportListFragment fragment;

	ReportItemClickListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TopicInformBean bean = (TopicInformBean) v.getTag();
		if (bean != null) {
			Intent intent = new Intent(fragment.getActivity(), DetailAct.class);
			// Type 0 also marks the detail screen as opened from a manager report.
			if (fragment.type == 0) {
				intent.putExtra("managerReport", true);
			}
			intent.putExtra("topicid", bean.topicid);
			intent.putExtra("title", bean.topictitle);
			fragment.startActivityForResult(intent, 1);
		}
	}
}
