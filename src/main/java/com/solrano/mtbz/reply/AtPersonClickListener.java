/*
 * Opens the mention picker: a click starts AtPersonAct for a result under request code 121, so the
 * choice comes back through the host activity's onActivityResult.
 */
package com.solrano.mtbz.reply;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.AtPersonAct;

/**
 * 艾特按钮点击
 */
class AtPersonClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    AtPersonClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, AtPersonAct.class);
        owner.activity.startActivityForResult(intent, 121);
    }
}
