/*
 * Records the first root path as the activity's selected path, then hands the click on to the
 * wrapped listener.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

class DownloadPathFirstItemClickListener implements OnClickListener {

	final DownloadPathActivity activity;

	private final OnClickListener listener;
	
	DownloadPathFirstItemClickListener(final DownloadPathActivity activity,final OnClickListener listener){
		this.activity=activity;
		this.listener=listener;
	}
	
	@Override
	public void onClick(View v) {
		// Set before delegating, so the wrapped listener already sees the new selection.
		activity.selectedPath = activity.rootPaths.get(0);
		listener.onClick(v);
	}

}
