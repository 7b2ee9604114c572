/*
 * A click resets the emoji state: if faceMode is 2, it becomes 1, the face button gets its default
 * icon, and the detail activity's faceEditor is hidden.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.forum.R;

/**
 * 同步表情与键盘显示状态.
 */
class CommentFaceResetClickListener implements View.OnClickListener {
    
    final TopicDetailPresenter owner; // 外部类引用
    
    CommentFaceResetClickListener(TopicDetailPresenter owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        if (owner.faceMode == 2) {
            owner.faceMode = 1;
            owner.faceButton.setImageResource(R.drawable.click_ico_comment_face);
            // If detailAct or its faceEditor is null, only the mode and the icon change.
            if (owner.detailAct != null && owner.detailAct.faceEditor != null) {
                owner.detailAct.faceEditor.setVisibility(View.GONE);
            }
        }
    }
    
}
