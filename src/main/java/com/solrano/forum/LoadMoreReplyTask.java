/*
 * Fetches the next batch of replies for a floor and merges it into that floor's list. onStart
 * marks the activity as loading, and onFinish fetches and keeps either the replies or the server
 * message. onSuccess clears the flag, hides the loading dialog and then either toasts the message
 * or redraws the floor through the presenter's floorListener.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.lexunspecalwindow.dialog.LoadingDialog;
import com.solrano.mtbz.task.TaskCallback;
import com.solrano.mtbz.view.ReplyFloor;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.api.FloorPageLoader;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.pagebean.RlyFloorPageBean;

import java.util.List;

class LoadMoreReplyTask implements TaskCallback {
	final LoadMoreReplyListener outerListener;

	LoadMoreReplyTask(final LoadMoreReplyListener outerListener,
			List<RlyBean> list, ReplyFloor floor) {
		this.outerListener = outerListener;
		this.list = list;
		this.floor = floor;
		loadMoreResult = null;
		message = "";
	}

	private final ReplyFloor floor;
	private final List<RlyBean> list;
	/**
	 * Stays null unless the server answered with errortype 0 and a floor list.
	 */
	List<RlyBean> loadMoreResult;
	/**
	 * Starts empty, so a null response makes onSuccess toast an empty text.
	 */
	String message;

	/**
	 * Asks for floors after the rid of the list's last entry, which LoadMoreReplyListener checked
	 * is positive.
	 */
	public void onFinish() {
		FloorPageLoader si = new FloorPageLoader(outerListener.activity);
		RlyFloorPageBean viewData = si.loadFloors(
				outerListener.activity.presenter.topic.topicid,
				list.get(list.size() - 1).rid);
		if (viewData != null)
			Log.v("DetailAct",
					"--result:" + viewData.errortype + "msg:" + viewData.msg);
		if (viewData != null && viewData.errortype == 0
				&& viewData.floorlist != null)
			loadMoreResult = viewData.floorlist;
		else if (viewData != null)
			message = viewData.msg;
	}

	public void onStart() {
		this.outerListener.activity.hasLoaded = true;
	}

	public void onSuccess(Object result) {
		outerListener.activity.hasLoaded = false;
		LoadingDialog.dismiss();
		if (loadMoreResult == null || loadMoreResult.size() <= 0)
			ToastUtil.showToast(outerListener.activity.activity, message);
		else {
			// For a list [a,b,c,d] and new replies [x,y], the result is [a,b,x,y,c,d]. A list with
			// fewer than two items makes addAll throw; that is ignored and the floor is redrawn
			// from the unchanged list.
			try {
				/************************* 这里设置为第三个元素 ***********************************/
				list.addAll(2, loadMoreResult);
			} catch (Exception ex) {
			}
			if (outerListener.activity.presenter == null
					|| outerListener.activity.presenter.floorListener == null)
				return;
			// Old views are removed first, then the merged list and floor go back to the
			// presenter's floor listener; any Error or Exception shows the failure toast.
			try {
				floor.removeAllViews();
				outerListener.activity.presenter.floorListener.onFloorClick(list, floor);
			} catch (Error err) {
				ToastUtil.showToast(outerListener.activity.activity,
						"暂时无法获取更多的回复");
			} catch (Exception ex) {
				ToastUtil.showToast(outerListener.activity.activity,
						"暂时无法获取更多的回复");
			}
		}
	}

}
