/*
 * Checks for a newer app version, offers it in a confirm dialog, downloads the APK through the
 * system DownloadManager and opens the package installer once the download has succeeded.
 * requestUpdate runs a SoftUpdateTask whose UpdateCheckCallback gets the result, and
 * showUpdateDialog hands the user's choice to an UpdateDialogListener. startDownload enqueues the
 * request, saves the download id in SharedPrefs and records the target path in this instance.
 * checkDownloadStatus reads that id back and installs from the recorded path, so it only installs
 * when called on the same manager that started the download.
 */
package com.solrano.mtbz.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.solrano.forum.R;
import com.solrano.mtbz.task.SoftUpdateTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.parts.util.ToastUtil;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.sjgslib.pagebean.SoftUpdatePageBean;

import java.io.File;
import java.net.URLDecoder;

/**
 * 软更新管理类
 * 
 */
public class SoftUpdateManager {

    /**
     * Used for system services, strings, preferences, receiver registration and starting the
     * installer.
     */
    Activity activity;

    private DownloadManager downloadManager;

    /**
     * Appended to the storage root, so it carries slashes on both sides.
     */
    private final String downloadDir = "/download/";

    /**
     * Replaced in startDownload by the file name taken from the download URL.
     */
    private String apkFileName = "exampleInstall.apk";

    /**
     * Stays null until startDownload runs; while it is null, checkDownloadStatus skips the
     * install.
     */
    private String downloadedFilePath = null;
    /**
     * SharedPrefs key for the id of the last queued download; each new download overwrites it.
     */
    private String downloadIdKey = "updatedownloadid";

    private DownloadCompleteReceiver completeReceiver;

    /**
     * When true, requestUpdate shows no loading toast.
     */
    boolean silent = false;

    public SoftUpdateManager(Activity act, boolean silent) {
        activity = act;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is given this manager so it can reach it when a download finishes.
        completeReceiver = new DownloadCompleteReceiver(this);
        this.silent = silent;
    }

    /**
     * 检查新版本
     * 
     * @param appId
     */
    public void requestUpdate(int appId) {
        int version = CommonUtils.getVersionCode(activity);
        if (!silent) {
            ToastUtil.showLoading(activity, activity.getString(R.string.tips_sending_request));
        }
        SoftUpdateTask task = new SoftUpdateTask(activity);
        task.setContext(activity);
        task.setAppId(version).setPageIndex(appId);
        // The callback gets this manager and the installed version code.
        task.setListener(new UpdateCheckCallback(this, version));
        task.execute();
    }

    /**
     * 显示更新提示对话框
     * 
     * @param bean
     */
    public void showUpdateDialog(final SoftUpdatePageBean bean) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setCancelText(activity.getString(R.string.tips_btn_text_upadte_after));
        dialog.setConfirmText(activity.getString(R.string.tips_btn_text_upadte_now));
        dialog.setTitle(activity.getString(R.string.version_update));
        dialog.setMessage(bean.msg);
        // The listener gets the bean and the dialog so it can act on the user's choice.
        dialog.setCallback(new UpdateDialogListener(this, bean, dialog));

    }

    /**
     * 注册广播接收者
     */
    public void registerReceiver() {
        if ((activity != null) && (completeReceiver != null)) {
            activity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * 注销广播接收者
     */
    public void unregisterReceiver() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this must follow registerReceiver.
        if ((activity != null) && (completeReceiver != null)) {
            activity.unregisterReceiver(completeReceiver);
        }
    }

    /**
     * 开始下载apk
     * 
     * @param downUrl
     */
    public void startDownload(String downUrl) {
        // A null URL or a missing DownloadManager makes the call a silent no-op.
        if (downUrl != null && downloadManager != null) {
            if (!isSdCardMounted()) {
                ToastUtil.showToast(activity, activity.getString(R.string.tips_sdcard_error));
                return;
            }
            try {
                Uri downUri = Uri.parse(downUrl);
                Request request = new Request(downUri);
                request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
                // Allows both mobile data and Wi-Fi, but not roaming.
                request.setAllowedOverRoaming(false);
                // The MIME type comes from the URL's extension; an unknown extension gives null.
                String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(downUrl));
                request.setMimeType(mimeString);
                request.setShowRunningNotification(true);
                request.setVisibleInDownloadsUi(true);

                String downDirPath = CommonUtils.getStorageRoot(activity);
                // For a URL ending in files/my%20app.apk this becomes "my app.apk".
                apkFileName = getFileName(downUrl);
                // Recorded so a later status check knows which file to install; an existing file
                // there is deleted first.
                downloadedFilePath = downDirPath + downloadDir + apkFileName;
                File dest = new File(downloadedFilePath);
                if (dest != null && dest.exists()) {
                    dest.delete();
                }
                File dir = new File(downDirPath + downloadDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);
                
                request.setTitle(activity.getString(R.string.solrano_sjgs_app_name));
                // enqueue returns the id that checkDownloadStatus later queries, so it is saved
                // right away.
                long id = downloadManager.enqueue(request);
                SharedPrefs.putLong(activity, downloadIdKey, id);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(activity, activity.getString(R.string.tips_soft_update_failed));
            }
        }
    }

    /**
     * 解码url
     * 
     * @param url
     * @return
     */
    public String decodeUrl(String url) {
        // Null or empty input gives "". The one-argument URLDecoder.decode uses the platform
        // default charset.
        if (!TextUtils.isEmpty(url)) {
            return URLDecoder.decode(url);
        } else {
            return "";
        }
    }

    /**
     * Keeps the text after the last slash and URL-decodes it; getName then drops any slash that
     * decoding adds, so a%2Fb.apk becomes b.apk.
     */
    private String getFileName(String url) {
        try {
            if (url.contains("/")) {
                url = url.substring(url.lastIndexOf("/") + 1);
            }
        } catch (Exception e) {
        }
        return new File(decodeUrl(url)).getName();
    }

    /**
     * 安装apk文件
     * 
     * @param fileFullName
     *            包括文件名
     * */
    public void installApk(String fileFullName) {
        try {
            Intent install = new Intent();
            // NEW_TASK lets the installer start as its own task.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setAction(Intent.ACTION_VIEW);
            File fInter = new File(fileFullName);
            String type = getMimeType(fInter);
            install.setDataAndType(Uri.fromFile(fInter), type);
            activity.startActivity(install);

        } catch (Exception e) {
            // Failures only print a stack trace, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * 判断 SD卡是否可用
     * 
     * @return 是否可用
     */
    public boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so read-only storage is reported as unusable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private String getMimeType(File file) {

        String name = file.getName();
        String end = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        return getMimeType(end);
    }

    private String getMimeType(String fmt) {
        String type = "*";
        if (fmt.equals("m4a") || fmt.equals("mp3") || fmt.equals("mid") || fmt.equals("xmf") || fmt.equals("ogg")
                || fmt.equals("wav")) {
            type = "audio";
        } else if (fmt.equals("3gp") || fmt.equals("mp4")) {
            type = "video";
        } else if (fmt.equals("jpg") || fmt.equals("gif") || fmt.equals("png") || fmt.equals("jpeg") || fmt.equals("bmp")) {
            type = "image";
        } else if (fmt.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            // Unknown extensions return here, so the suffix below is not added twice.
            type += "/*";
            return type;
        }

        // The APK type is already complete, so it gets no wildcard suffix.
        if (!fmt.equals("apk")) {
            type += "/*";
        }
        return type;
    }

    /**
     * 检查下载任务的状态，如果下载成功则打开安装页面
     */
    final void checkDownloadStatus() {
        if (downloadManager != null) {
            Query query = new Query();
            // If no id is stored, the query uses the default 0.
            query.setFilterById(SharedPrefs.getLong(activity, downloadIdKey, 0));
            Cursor c = downloadManager.query(query);
            // If no row matches the id, nothing happens.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                // Paused and pending have no break, so they fall through to the running case; a
                // paused download logs all three lines.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    // 正在下载，不做任何事情
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 下载完成，安装APK
                    Log.v("down", "下载完成");
                    if (downloadedFilePath != null) {
                        installApk(downloadedFilePath);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 下载失败
                    Log.v("down", "STATUS_FAILED");
                    // The failed entry is removed from DownloadManager, but the stored id is not
                    // cleared.
                    downloadManager.remove(SharedPrefs.getLong(activity, downloadIdKey, 0));
                    break;
                }
            }
        }
    }

}
