/*
 * Starts SelResActivity for a result under request code 1010 with id 0, then calls switchReplyMenu
 * with null, as the camera and photo picker buttons also do.
 */
package com.solrano.mtbz.reply;

import android.content.Intent;
import android.view.View;

import com.solrano.sendtopic.SelResActivity;

/**
 * 相册按钮点击
 */
class SelectResClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    SelectResClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, SelResActivity.class);
        intent.putExtra("id", 0);
        owner.activity.startActivityForResult(intent, 1010);
        owner.switchReplyMenu(null);
    }
}
