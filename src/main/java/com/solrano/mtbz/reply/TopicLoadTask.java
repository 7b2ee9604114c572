/*
 * Sends a reward request for the presenter's topic with the value 1, posts the BasePageBean result
 * as what 1 to the given handler, then hides the loading toast.
 */
package com.solrano.mtbz.reply;

import android.os.Handler;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.service.TopicOperator;

/**
 * 犒赏帖子，结果发给handler
 */
class TopicLoadTask implements Runnable {
    
    final TopicDetailPresenter owner; // 外部类引用
    private final Handler handler;
    
    TopicLoadTask(TopicDetailPresenter owner, Handler h) {
        this.owner = owner;
        this.handler = h;
    }
    
    @Override
    public void run() {
        TopicOperator dataFetcher = new TopicOperator(owner.context);
        BasePageBean tBean = dataFetcher.rewardTopic(owner.topic.topicid, 1);
        if (handler != null) {
            // The bean may be null; PhotoLoadHandler's what 1 case shows a failure toast for that.
            handler.obtainMessage(1, tBean).sendToTarget();
        }
        // hideLoading runs whether or not a handler was given.
        ToastUtil.hideLoading();
    }
    
}
