/*
 * Each click builds a new PhotoLoadHandler bound to this listener and passes it to the photo
 * page's refreshInBackground.
 */
package com.solrano.mtbz.reply;

import android.view.View;

/**
 * rewards
 */
class PhotoLoadClickListener implements View.OnClickListener {
    
    final AttachmentPhotoPage owner; // 外部类引用
    
    PhotoLoadClickListener(AttachmentPhotoPage owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        owner.refreshInBackground(new PhotoLoadHandler(this));
    }
}
