/*
 * Clears the app's caches on a background task and then tells the user it is done. The disk cache
 * folder is renamed and the renamed copy deleted, the context cache directory is cleaned, and the
 * image loader's memory cache is emptied. The result step then hides the progress indicator and
 * shows a finished toast.
 */
package com.solrano.forum;

import android.app.Activity;

import com.solrano.common.util.IoUtils;
import com.solrano.common.task.BaseTask;
import com.solrano.mtbz.util.CacheCleaner;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class CacheClearTask extends BaseTask {
    final SetUpAct setUpAct;

    public CacheClearTask(SetUpAct setUpAct, Activity activity) {
        super(activity);
        this.setUpAct = setUpAct;
    }

    @Override
    protected String runInBackground(String... strArr) {
        CacheCleaner cacheCleaner = new CacheCleaner();
        File file = new File(CommonUtils.getCacheDirectory(this.setUpAct.context).getAbsolutePath());
        // The new name is the old path with the current millisecond time appended, so the original
        // path no longer exists while the old files are being deleted.
        File file2 = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(file2);
        IoUtils.deleteFile(file2);
        cacheCleaner.clean(this.setUpAct.context.getCacheDir().getAbsolutePath());
        ImageLoader.getInstance().clearMemoryCache();
        return null;
    }

    @Override
    protected void onResult(String str) {
        super.onResult(str);
        ToastUtil.dismissProgress();
        ToastUtil.showToast(this.setUpAct.context, R.string.tips_clear_finish_tips);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
