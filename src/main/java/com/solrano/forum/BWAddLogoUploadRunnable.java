/*
 * Uploads one image file. run builds a FileUploader on the enclosing activity's context and gives
 * it an ImageUploadCallback that wraps this runnable. It then starts the upload with the session
 * id and the current user id.
 */
package com.solrano.forum;

import com.solrano.common.user.UserInfo;
import com.solrano.parts.util.CommonUtils;
import com.solrano.socketuploadfile.FileUploader;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步上传图片
 *
 */
class BWAddLogoUploadRunnable implements Runnable
{
    final BWAddLogoAct activity;
    File logoFile;

    public BWAddLogoUploadRunnable(final BWAddLogoAct activity, File _logoFile)
    {
        this.activity = activity;
        logoFile = _logoFile;
    }

    @Override
    public void run()
    {
        // The uploader is handed a pool of one thread, and every call to run makes a new pool.
        ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(1);
        FileUploader up = FileUploader.create(activity.activity, new ImageUploadCallback(this), singleThreadExecutor);
        up.upload(logoFile, "图片", CommonUtils.getSid(activity.activity), UserInfo.userId);
    }

}
