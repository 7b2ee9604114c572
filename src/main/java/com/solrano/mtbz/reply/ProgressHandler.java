/*
 * Updates the reply upload UI from messages: what 5 advances the progress bar, what 2 copies
 * server URLs onto the matching attachment and, for upload state 7, sends the reply, and what 3
 * shows a failure toast. Each UploadResult in msg.obj is tied to an attachment by its key, which
 * is compared with fileUploadKey for the image and voiceUploadKey for the voice clip. fileLength
 * must be set before progress messages arrive, because it is the divisor for the percentage.
 */
package com.solrano.mtbz.reply;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrano.parts.util.ToastUtil;
import com.solrano.parts.util.CommonUtils;
import com.solrano.socketuploadfile.bean.UploadResult;

/**
 * 处理上传进度的更新.
 */
class ProgressHandler extends Handler {
    
    final SendReplyHelper owner; // 外部类引用
    
    ProgressHandler(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.e("", "handler msg.what：" + msg.what);
        switch (msg.what) {
            case 2:// MSG_UPLOAD_SUCCESS 上传成功
                // The bar is set to 100 for both state 2 and state 7 results, since
                // UploadResultListener sends both as what 2.
                owner.uploadProgressBar.setProgress(100);
                System.out.println("  MSG_UPLOAD_SUCCESS   ");
                UploadResult urResult = (UploadResult) msg.obj;
                String url = urResult.actpath;
                if (owner.imageAttachment != null) {
                    // Only a state 2 result copies URLs; a state 7 result skips both blocks.
                    if (urResult.uploadstate == 2) {
                        if (owner.fileUploadKey.equals(urResult.key)) { // 指定key的文件上传完成
                            owner.imageAttachment.httpprevurl = urResult.prevpath;
                            owner.imageAttachment.httpurl = urResult.actpath;
                            owner.imageAttachment.exrid = urResult.exrid;
                        }
                    }
                }
                if (owner.voiceAttachment != null) {
                    if (urResult.uploadstate == 2) {
                        if (owner.voiceUploadKey.equals(urResult.key)) { // 指定key的文件上传完成
                            owner.voiceAttachment.httpprevurl = urResult.prevpath;
                            owner.voiceAttachment.httpurl = urResult.actpath;
                            owner.voiceAttachment.exrid = urResult.exrid;
                        }
                    }
                }
                
                Log.v("SendRelyHelp", "urResult.actpath:" + urResult.actpath + "  urResult.prevpath:" + urResult.prevpath);
                
                // 上传结束后直接回复
                if (urResult.uploadstate == 7) {
                    try {
                        // The text is read when the upload ends, so edits made during the upload
                        // are sent; only imageAttachment is passed to sendReply.
                        String content = owner.contentEdit.getText().toString();
                        CommonUtils.hideSoftInput(owner.activity);
                        owner.sendReply(content, 0, owner.imageAttachment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                break;
            case 3: // MSG_UPLOAD_FAIL
                ToastUtil.show(owner.activity, "上传失败");
                break;
            case 5: // MSG_PROCESSING
                try {
                    long uploadSize = ((UploadResult) msg.obj).uploadsize;
                    Log.v("SendRelyHelp", "uploadSize:" + uploadSize + "   filesize:" + owner.fileLength);
                    // A result at or past fileLength leaves the bar unchanged; for example, 500 of
                    // 2000 bytes gives (int)(500 * 100.00 / 2000) = 25.
                    if (owner.fileLength > uploadSize) {
                        int progress = (int) (uploadSize * 100.00 / owner.fileLength);
                        Log.v("SendRelyHelp", "progress:" + progress + "     --uploadSize:" + uploadSize + "   filesize:" + owner.fileLength);
                        owner.uploadProgressBar.setProgress(progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
