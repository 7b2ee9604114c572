/*
 * Fetches the page of floors that follows the last known reply, splices it into the existing list
 * and redraws the floor container. onFinish makes the blocking FloorPageLoader call and stores
 * either the new floors or the server's message. onSuccess reads what onFinish stored, so it
 * depends on running after onFinish. It then inserts the floors, redraws through the owning
 * adapter, hides the progress view and shows the container, or it toasts the stored message.
 * onStart sets the owner's expanded flag, and onSuccess clears it.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.solrano.lexunspecalwindow.dialog.LoadingDialog;
import com.solrano.mtbz.task.TaskCallback;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.api.FloorPageLoader;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.pagebean.RlyFloorPageBean;

import java.util.List;

class LoadMoreCallback implements TaskCallback {

    List<RlyBean> newFloors = null;

    String errorMsg = "";

    // 原始layout
    private final LinearLayout container;

    private final LinearLayout progressView;

    // 原始点评列表
    private final List floors;

    LoadMoreCallback(LoadMoreClickListener parent, List floors, LinearLayout container,
            LinearLayout progressView) {
        this.parent = parent;
        this.floors = floors;
        this.container = container;
        this.progressView = progressView;
    }

    final LoadMoreClickListener parent;

    @Override
    public void onStart() {
        parent.owner.expanded = true;
    }

    @Override
    public void onSuccess(Object obj) {
        parent.owner.expanded = false;
        LoadingDialog.dismiss();
        if (newFloors != null && newFloors.size() > 0) {
            try {
                // The floors are inserted at index 2, so the list needs at least two entries. If
                // the insert is out of range, the exception is swallowed and the redraw below
                // still runs with the unchanged list.
                floors.addAll(2, newFloors);
            } catch (Exception e) {

            }
            try {
                parent.owner.showAllFloors(floors, floors.size(), container);
                progressView.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            } catch (Error e) {
                ToastUtil.show(parent.owner.activity, "暂时无法获取更多的回复");
            } catch (Exception e) {
                ToastUtil.show(parent.owner.activity, "暂时无法获取更多的回复");
            }
        } else {
            // errorMsg is still empty here when the loader returned null or returned an empty
            // floor list.
            ToastUtil.show(parent.owner.activity, errorMsg);
        }
    }

    @Override
    public void onFinish() {
        FloorPageLoader pageLoader = new FloorPageLoader(parent.owner.activity);
        RlyFloorPageBean rlyFloor = pageLoader.getFloorPage(parent.owner.topic.topicid,
                ((RlyBean) floors.get(floors.size() - 1)).rid);
        if (rlyFloor != null && rlyFloor.errortype == 0 && rlyFloor.floorlist != null) {
            newFloors = rlyFloor.floorlist;
        } else if (rlyFloor != null) {
            errorMsg = rlyFloor.msg;
        }
    }

}
