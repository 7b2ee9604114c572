/*
 * Submits the selected vote item after checking that a choice was made and that the user is logged
 * in.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.parts.util.ToastUtil;

/**
 * 提交投票点击
 */
class VoteSubmitClickListener implements View.OnClickListener {
    
    final VotePageView owner; // 外部类引用
    
    VoteSubmitClickListener(VotePageView owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        int checkItemNo = owner.voteAdapter.selectedItemNo();
        // Any item number of zero or below counts as no choice.
        if (checkItemNo <= 0) {
            ToastUtil.showToast(owner.context, "请选择投票项目");
            return;
        }
        // The selection is checked before login, so a logged-out user with no choice sees the
        // selection prompt.
        if (owner.isLoggedIn) {
            owner.submitVote(checkItemNo);
        } else {
            ToastUtil.showToast(owner.context, "请选登录");
        }
    }
}
