/*
 * Handles the "load more replies" control. It checks the reply list and the topic, then starts a
 * CallbackTask driven by LoadMoreCallback and shows a loading dialog, which that callback
 * dismisses in onSuccess.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.solrano.lexunspecalwindow.dialog.LoadingDialog;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.RlyBean;

import java.util.List;

class LoadMoreClickListener implements View.OnClickListener {

    final ReplyAdapter owner;

    private final List replies;

    private final LinearLayout floorContainer;

    private final LinearLayout moreContainer;

    LoadMoreClickListener(ReplyAdapter owner, List replies, LinearLayout floorContainer,
            LinearLayout moreContainer) {
        this.owner = owner;
        this.replies = replies;
        this.floorContainer = floorContainer;
        this.moreContainer = moreContainer;
    }

    @Override
    public void onClick(View v) {
        // This needs a non-empty reply list, a floor container and a topic id above 0. Otherwise a
        // toast says that more replies cannot be fetched right now.
        if (replies != null && replies.size() > 0 && floorContainer != null && owner.topic.topicid > 0) {
            // If the last reply's rid is 0 or below, there is no paging key for the next request,
            // so the load is refused.
            if (((RlyBean) replies.get(replies.size() - 1)).rid <= 0L) {
                ToastUtil.show(owner.activity, "暂时无法获取更多的回复");
                return;
            }
            new CallbackTask().setListener(
                    new LoadMoreCallback(this, replies, floorContainer, moreContainer)).execute();
            LoadingDialog.show(owner.activity, "正在加载更多回复...");
        } else {
            ToastUtil.show(owner.activity, "暂时无法获取更多的回复");
        }
    }

}
