/*
 * Opens the link stored as the clicked view's tag in the browser.
 */
package com.solrano.mtbz.reply;

import android.text.TextUtils;
import android.view.View;

import com.solrano.parts.util.CommonUtils;

/**
 * 点击引用链接
 */
class TagClickListener implements View.OnClickListener {
    
    final TopicDetailPresenter owner; // 外部类引用
    
    TagClickListener(TopicDetailPresenter owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        // The tag must be a String or null; a null or empty tag is ignored.
        String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag)) {
            CommonUtils.openInBrowser(owner.context, tag);
        }
    }
}
