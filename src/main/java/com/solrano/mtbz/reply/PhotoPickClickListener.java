/*
 * Starts PhotoListAct for a result under request code 1011, passing 10 under the key sel_goal,
 * then calls switchReplyMenu with null.
 */
package com.solrano.mtbz.reply;

import android.content.Intent;
import android.view.View;

import com.solrano.sendtopic.PhotoListAct;

/**
 * 选择图片按钮点击
 */
class PhotoPickClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    PhotoPickClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, PhotoListAct.class);
        intent.putExtra("sel_goal", 10);
        owner.activity.startActivityForResult(intent, 1011);
        owner.switchReplyMenu(null);
    }
}
