/*
 * Handles the result of a logo upload for BWAddLogoUploadRunnable's activity. State 2 starts a
 * MultiQueryTask with query type 2, the uploaded path and the owner's forumId. A null result,
 * state 3 or state 5 shows a failure toast.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.MultiQueryTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.socketuploadfile.UploadListener;
import com.solrano.socketuploadfile.bean.UploadResult;

class ImageUploadCallback implements UploadListener {

    ImageUploadCallback(BWAddLogoUploadRunnable owner) {
        this.owner = owner;
    }

    final BWAddLogoUploadRunnable owner;

    @Override
    public void onUploadResult(UploadResult result) {
        // Upload states other than 2, 3 and 5 get no reaction at all.
        if (result != null && result.uploadstate == 2) {
            MultiQueryTask task = new MultiQueryTask(owner.activity.activity);
            task.setKeyword(result.actpath);
            task.setContext(owner.activity.context);
            task.setTargetId(owner.activity.forumId);
            task.setQueryType(2);
            task.setListener(new PageTaskCallback(this));
            task.execute();
        } else if (result == null || result.uploadstate == 3
                || result.uploadstate == 5) {
            // 上传图片失败
            ToastUtil.cancel();
            // The cancel just before this drops any toast still on screen, so the failure message
            // shows at once.
            ToastUtil.showToast(owner.activity.context, "图片上传失败，请重试...");
        }
    }
}
