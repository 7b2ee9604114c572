/*
 * A click calls openReplyList on the presenter.
 */
package com.solrano.mtbz.reply;

import android.view.View;

/**
 * 加载回复
 */
class ReloadClickListener implements View.OnClickListener {
    
    final TopicDetailPresenter owner; // 外部类引用
    
    ReloadClickListener(TopicDetailPresenter owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        owner.openReplyList();
    }
}
