/*
 * Handles the result of posting a reply: the loading indicator and the send button label are reset
 * on every call, a positive rlyid clears the input and refreshes the host activity, and a positive
 * errortype shows the server message.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.forum.DetailAct;
import com.solrano.forum.ReplyActivity;
import com.solrano.parts.callback.WriteReplyListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.WriteRlyPageBean;

/**
 * 在发表回复异步回调后执行.
 */
class ReplyPostCallback implements WriteReplyListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    ReplyPostCallback(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onWriteReplyResult(WriteRlyPageBean rly) {
        // These two steps also run for a null result.
        ToastUtil.hideLoading();
        owner.sendButton.setText("发表");
        if (rly != null) {
            // An rlyid above zero counts as success; zero or below goes only to the errortype
            // check.
            if (rly.rlyid > 0) {
                // topic reply succ
                try {
                    owner.contentEdit.setText("");
                    owner.resetVoiceRecord();
                    // reset current view state.
                    owner.switchReplyMenu(null);
                    owner.hideFileAttachment();
                    // do something after send comment succ
                    if (owner.activity instanceof DetailAct) {
                        TopicDetailPresenter context = ((DetailAct) owner.activity).presenter;
                        context.emptyView.setVisibility(View.GONE);
                        context.hideTopic = true;
                        context.showHiddenContent();
                        ((DetailAct) owner.activity).refreshReplies();
                    } else if (owner.activity instanceof ReplyActivity) {
                        CommentPanel panel = ((ReplyActivity) owner.activity).commentPanel;
                        panel.emptyView.setVisibility(View.GONE);
                        panel.hasNewReply = true;
                        panel.showTipOnce();
                        ((ReplyActivity) owner.activity).refreshComments();
                    }
                } catch (Exception e) {
                }
                // The success toast is shown even if a step above threw, because the catch is
                // empty.
                ToastUtil.showToast(owner.activity, "回复成功");
            }
        }
        // This check is separate from the success branch, so a result with both a positive rlyid
        // and a positive errortype shows both toasts.
        if (rly != null) {
            if (rly.errortype > 0) {
                ToastUtil.showToast(owner.activity, rly.msg);
            }
        }
    }
}
