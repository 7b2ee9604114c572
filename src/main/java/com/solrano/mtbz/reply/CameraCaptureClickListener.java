/*
 * Launches the system camera with an output file chosen in advance, stores that path on the
 * helper, then calls switchReplyMenu with null.
 */
package com.solrano.mtbz.reply;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class CameraCaptureClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    CameraCaptureClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        // Any failure, such as an unavailable external files directory, is printed, and the menu
        // is left as it was.
        try {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // The name is the current time down to the second plus .jpg, and kk formats the hour
            // as 1 to 24.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddkkmmss");
            String replyImagePath = simpleDateFormat.format(new Date()) + ".jpg";
            // The full path is kept in owner.replyContent because the camera writes to this file
            // and, when an output Uri is given, does not return the image in its result.
            owner.replyContent = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + "/" + replyImagePath;
            getImageByCamera.putExtra("output", Uri.fromFile(new File(owner.replyContent)));
            owner.activity.startActivityForResult(getImageByCamera, 1012);
            owner.switchReplyMenu(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
