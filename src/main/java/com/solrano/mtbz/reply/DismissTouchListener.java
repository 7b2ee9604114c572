/*
 * Every touch on the view calls switchReplyMenu with null.
 */
package com.solrano.mtbz.reply;

import android.view.MotionEvent;
import android.view.View;

/**
 * 隐藏录音/菜单控件
 */
class DismissTouchListener implements View.OnTouchListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    DismissTouchListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.switchReplyMenu(null);
        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }
}
