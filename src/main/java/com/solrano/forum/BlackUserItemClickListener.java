/*
 * Handles a tap on a blacklisted-user row by opening the blacklist management screen for that user
 * in the list's forum and waiting for its result.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.sjgslib.bean.ForumBlackUserBean;
import com.solrano.sjgslib.bean.TopicBean;

class BlackUserItemClickListener implements View.OnClickListener {
    final BWBlackUserListAct blackUserListAct;

    BlackUserItemClickListener(BWBlackUserListAct bWBlackUserListAct) {
        this.blackUserListAct = bWBlackUserListAct;
    }

    @Override
    public void onClick(View view) {
        // Each row carries its ForumBlackUserBean as the view tag, and a row without one is
        // ignored.
        ForumBlackUserBean forumBlackUserBean = (ForumBlackUserBean) view.getTag();
        if (forumBlackUserBean != null) {
            Intent intent = new Intent(this.blackUserListAct.context, BlackUserAct.class);
            intent.putExtra("operateType", 1);
            // A fresh TopicBean carries only the list's forum id, with the topic id fixed at 0.
            TopicBean topicBean = new TopicBean();
            topicBean.forumid = this.blackUserListAct.forumId;
            topicBean.topicid = 0;
            intent.putExtra("topic", topicBean);
            intent.putExtra("userId", forumBlackUserBean.userid);
            intent.putExtra("canmanageglobalblack", this.blackUserListAct.loadedPages);
            intent.putExtra("canmanageblack", this.blackUserListAct.pageIndex);
            // Request code 1 lets the list activity match the returned result.
            this.blackUserListAct.startActivityForResult(intent, 1);
        }
    }
}
