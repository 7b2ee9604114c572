/*
 * Toggles the reply menu from the image button, hiding the soft keyboard before either branch.
 */
package com.solrano.mtbz.reply;

import android.util.Log;
import android.view.View;

import com.solrano.parts.util.CommonUtils;

/**
 * 图片按钮点击
 */
class ImageUploadClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    ImageUploadClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        Log.v("msg", "上传图片.............");
        CommonUtils.hideSoftInput(owner.activity);
        if (owner.replyMenuLayout.getVisibility() == View.GONE) {// 点击图片按钮弹出菜单，再点图片按钮隐藏菜单
            owner.switchReplyMenu(owner.replyMenuLayout);
        } else {
            // Any visibility other than GONE, including INVISIBLE, counts as shown, so the menu is
            // hidden directly rather than through switchReplyMenu.
            owner.replyMenuLayout.setVisibility(View.GONE);
        }
    }
}
