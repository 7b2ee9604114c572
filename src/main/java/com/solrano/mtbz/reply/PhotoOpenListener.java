/*
 * Opens the gallery viewer when an attachment is tapped: it builds a PhotoItem list from the image
 * attachments only and finds where the tapped path falls among them.
 */
package com.solrano.mtbz.reply;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solrano.lexungallery.activity.PhotoDetilActivity;
import com.solrano.lexungallery.bean.PhotoItem;
import com.solrano.mtbz.adapter.StringCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.TopicExBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoOpenListener implements StringCallback {
    
    final AttachmentPhotoPage owner; // 外部类引用
    
    PhotoOpenListener(AttachmentPhotoPage owner) { this.owner = owner; }
    
    @Override
    public void accept(String path) {
        List<PhotoItem> photoList = new ArrayList<>();
        // count starts at -1 and is raised before use, so it gives the index within photoList, not
        // within exList; for example, with [image a, document, image b], a tap on b gives 1.
        int count = -1;
        int clickIndex = -1;
        for (TopicExBean exData : owner.exList) {
            if (CommonUtils.isImageFile(exData.exfiletype)) {
                count++;
                PhotoItem photoData = new PhotoItem(exData.filesize, exData.actpath,
                        exData.title);
                photoList.add(photoData);
                // The clickIndex == -1 test keeps the first match when two images share a url.
                if (photoData.url
                        .equals(path) && clickIndex == -1) {
                    clickIndex = count;
                }
            }
        }
        // A path that matches no image falls back to the first photo.
        clickIndex = clickIndex < 0 ? 0 : clickIndex;
        Intent intent = new Intent(owner.context, PhotoDetilActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RESULT_LIST", (Serializable) photoList);
        bundle.putInt("POSITION", clickIndex);
        intent.putExtras(bundle);
        Log.v("HXY", "浏览图集" + ",图片数量:" + owner.exList.size());
        owner.context.startActivity(intent);
    }
}
