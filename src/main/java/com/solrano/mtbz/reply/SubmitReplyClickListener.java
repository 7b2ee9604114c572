/*
 * Checks and sends a reply: only a logged-in user with text or a recorded voice clip gets through,
 * and before sending, the host activity's emoji panel is forced closed. The panel state is held on
 * DetailAct's presenter as faceMode or on ReplyActivity's commentPanel as inputMode; in either
 * case a value of 2 is reset to 1 and faceEditor is hidden. The send itself is done by owner.send.
 */
package com.solrano.mtbz.reply;

import android.text.TextUtils;
import android.view.View;

import com.solrano.login.utils.LoginChecker;
import com.solrano.forum.DetailAct;
import com.solrano.forum.R;
import com.solrano.forum.ReplyActivity;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

class SubmitReplyClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    SubmitReplyClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        LoginChecker chk = new LoginChecker(owner.activity.getApplicationContext());
        // When checkLogin(1) returns false, the click does nothing here.
        if (chk.checkLogin(1)) {
            try {
                String content = owner.contentEdit.getText().toString();
                // An image attachment with no text or voice does not pass this check.
                if (!TextUtils.isEmpty(content) || owner.voiceAttachment != null) {
                    CommonUtils.hideSoftInput(owner.activity);
                    //回复时强制收起表情面板.
                    if (owner.activity instanceof DetailAct) {
                        DetailAct detail = (DetailAct) owner.activity;
                        TopicDetailPresenter page = detail.presenter;
                        if (page.faceMode == 2) {
                            page.faceButton.setImageResource(R.drawable.click_ico_comment_face);
                            detail.faceEditor.setVisibility(View.GONE);
                            page.faceMode = 1;
                        }
                    } else if (owner.activity instanceof ReplyActivity) {
                        ReplyActivity act = (ReplyActivity) owner.activity;
                        CommentPanel panel = act.commentPanel;
                        if (panel.inputMode == 2) {
                            panel.faceButton.setImageResource(R.drawable.click_ico_comment_face);
                            act.faceEditor.setVisibility(View.GONE);
                            panel.inputMode = 1;
                        }
                    }
                    owner.send();
                } else {
                    ToastUtil.showToast(owner.activity, "请输入回复内容");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
