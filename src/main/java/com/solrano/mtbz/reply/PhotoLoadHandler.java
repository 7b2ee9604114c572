/*
 * Handles the reward result: what 1 carries a BasePageBean, and an errortype of 0 sets the page's
 * extraState to 1 and refreshes its adapters before a toast is shown.
 */
package com.solrano.mtbz.reply;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class PhotoLoadHandler extends Handler {
    
    final PhotoLoadClickListener owner; // 外部类引用
    
    PhotoLoadHandler(PhotoLoadClickListener owner) { this.owner = owner; }
    
    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                // obj may be null, which leads to the fixed failure toast below.
                BasePageBean data = (BasePageBean) msg.obj;
                if (data != null) {
                    if (data.errortype == 0) {
                        owner.owner.extraState = 1;
                        owner.owner.refreshAdapters();
                    }
                    // An empty server message is replaced, so the toast has text for both success
                    // and error.
                    if (TextUtils.isEmpty(data.msg)) {
                        data.msg = "操作异常";
                    }
                    ToastUtil.showToast(owner.owner.context, data.msg);
                } else {
                    ToastUtil.showToast(owner.owner.context, "犒赏失败");
                }
                break;
        }
    }
}
