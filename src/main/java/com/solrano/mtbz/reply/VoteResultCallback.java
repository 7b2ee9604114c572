/*
 * Applies a finished vote locally: it raises the chosen item's count, marks the page as voted,
 * saves the vote for the current user, rebuilds the list and hides the vote button.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.mtbz.task.OnVoteListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.db.VoteRecordDao;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 投票回调
 */
class VoteResultCallback implements OnVoteListener {
    
    final VotePageView owner; // 外部类引用
    private final int voteItemNo;
    
    VoteResultCallback(VotePageView owner, int itemNo) {
        this.owner = owner;
        voteItemNo = itemNo;
    }
    
    @Override
    public void onVoteResult(BasePageBean result) {
        // The result bean is not read, so these steps run for any result passed in.
        owner.incrementVoteCount(voteItemNo);
        owner.isVoted = true;
        // The store is recreated when null, so saveVote has an instance to call.
        if (owner.voteStore == null) {
            owner.voteStore = new VoteRecordDao(owner.context);
        }
        // Without a topic, the vote is not saved, but the list is still redrawn.
        if (owner.topic != null) {
            owner.voteStore.saveVote(UserInfo.userId, owner.topic.topicid, voteItemNo);
        }
        owner.buildVoteList(2);
        if (owner.voteButton != null) {
            owner.voteButton.setVisibility(View.GONE);
        }
        ToastUtil.showToast(owner.context, "投票成功");
    }
}
