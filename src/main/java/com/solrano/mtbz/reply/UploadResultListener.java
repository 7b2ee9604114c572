/*
 * Turns upload callbacks into messages on owner.handler: state 1 becomes what 5, states 2 and 7
 * both become what 2, and any other state with isok of -1 becomes what 3. Any other result is
 * dropped, and these codes are the ones ProgressHandler switches on.
 */
package com.solrano.mtbz.reply;

import android.util.Log;

import com.solrano.socketuploadfile.UploadListener;
import com.solrano.socketuploadfile.bean.UploadResult;

/**
 * 上传结果回调监听器
 */
class UploadResultListener implements UploadListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    UploadResultListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onUploadResult(UploadResult urResult) {
        Log.v("SendRelyHelp", "进UCallBack:State=" + urResult.uploadstate);
        if (urResult.uploadstate == 1) { // UPLOADING = 1
            Log.v("SendRelyHelp", "进UCallBack:State=uploadstate == UploadState.UPLOADING" + urResult.uploadstate);
            // Posting the message rather than touching views here lets the view updates run on the
            // handler's looper thread.
            owner.handler.obtainMessage(5, urResult).sendToTarget();
        } else if (2 == urResult.uploadstate) {
            owner.handler.obtainMessage(2, urResult).sendToTarget();
        } else if (7 == urResult.uploadstate) {
            owner.handler.obtainMessage(2, urResult).sendToTarget();
        } else if (urResult.isok == -1) { // 上传失败
            owner.handler.obtainMessage(3, urResult).sendToTarget();
        }
    }
}
