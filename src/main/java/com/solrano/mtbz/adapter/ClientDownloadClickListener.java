/*
 * Handles a download click. It reads the ClientListBean stored as the clicked view's tag and asks
 * the shared UpdateDownloader to download the APK at its URL under its client name.
 */
package com.solrano.mtbz.adapter;

import android.text.TextUtils;
import android.view.View;

import com.solrano.mtbz.net.bean.ClientListBean;
import com.solrano.mtbz.util.UpdateDownloader;

class ClientDownloadClickListener implements View.OnClickListener {

    final SolranoAppAdapter adapter;

    ClientDownloadClickListener(SolranoAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // A view with no ClientListBean tag, or a bean with an empty download URL, is ignored.
            // Any exception thrown by the download call is caught and printed.
            if (v != null && v.getTag() != null && v.getTag() instanceof ClientListBean) {
                ClientListBean clientBean = (ClientListBean) v.getTag();
                if (!TextUtils.isEmpty(clientBean.downurl)) {
                    UpdateDownloader.getInstance(adapter.activity).downloadApk(
                            clientBean.downurl, clientBean.clientname);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
