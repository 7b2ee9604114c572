/*
 * Handles the version-check result for SoftUpdateManager. It hides the loading indicator, then
 * reports an error or an up-to-date app by toast, or asks the manager to show the update dialog.
 */
package com.solrano.mtbz.util;

import com.solrano.forum.R;
import com.solrano.mtbz.task.SoftUpdateListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.SoftUpdatePageBean;

class UpdateCheckCallback implements SoftUpdateListener {
    final SoftUpdateManager outer;
    private final int currentVersion;

    UpdateCheckCallback(SoftUpdateManager manager, int i) {
        outer = manager;
        currentVersion = i;
    }

    @Override
    public void onSoftUpdateLoaded(SoftUpdatePageBean bean) {
        if (!outer.silent) {
            ToastUtil.hideLoading();
        }
        // A non-zero errortype means the check failed; the server's msg is shown unless the
        // manager is silent.
        if (bean.errortype != 0) {// 获取新版本失败
            if (!outer.silent) {
                ToastUtil.showToast(outer.activity, bean.msg);
            }

        } else {
            int newversion = bean.newversion;
            // The dialog appears only for a strictly higher server version, for example current 12
            // and new 13; equal versions count as up to date.
            if (currentVersion >= newversion) {// 已经是新版本
                if (!outer.silent) {
                    ToastUtil.showToast(outer.activity, outer.activity.getString(R.string.tip_tent));
                }

            } else {
                outer.showUpdateDialog(bean);
            }
        }
    }
}
