/*
 * Routes taps on the tools grid to the matching tool screen by item id. Ids 2 to 5 also record an
 * analytics event, pass a title and a fixed ppid of 105, open the screen from the activity and
 * then hide the item's point marker under its own key. Id 1 opens the wallpaper screen from the
 * context, and any other id does nothing.
 */
package com.solrano.forum;

import android.content.Intent;
import android.widget.TextView;

import com.solrano.lxsystemmanager.appmanager.AppManagerActivity;
import com.solrano.lxsystemmanager.deviceinfor.SystemInforActivity;
import com.solrano.lxsystemmanager.fontmanager.FontManagerActivity;
import com.solrano.lxsystemmanager.ringtones.RingtonesListActivity;
import com.solrano.mtbz.bean.GuangChnagItemBean;
import com.solrano.mtbz.util.GuangChangItemCallback;
import com.solrano.wallpaper.information.lxtc.setting.view.WallpaperMainAct;
import com.umeng.analytics.MobclickAgent;

class ToolsItemClickListener implements GuangChangItemCallback {
    final ToolsAct toolsAct;

    ToolsItemClickListener(ToolsAct toolsAct) {
        this.toolsAct = toolsAct;
    }

    @Override
    public void onItemClick(GuangChnagItemBean guangChnagItemBean, TextView textView) {
        Intent intent;
        switch (guangChnagItemBean.id) {
            case 1:
                intent = new Intent(this.toolsAct.context, WallpaperMainAct.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the start go through a
                // plain Context; no event is logged and no marker is hidden for this item.
                intent.addFlags(268435456);
                this.toolsAct.context.startActivity(intent);
                return;
            case 2:
                MobclickAgent.onEvent(this.toolsAct.context, "guangchang_18");
                intent = new Intent(this.toolsAct.context, RingtonesListActivity.class);
                intent.putExtra("title", "铃声剪辑");
                intent.putExtra("ppid", 105);
                this.toolsAct.activity.startActivity(intent);
                // The marker is hidden only after startActivity returns, so an exception from the
                // start leaves it visible.
                this.toolsAct.setPointVisible(textView, "MUSIC_CUT_POINT", false);
                return;
            case 3:
                MobclickAgent.onEvent(this.toolsAct.context, "guangchang_19");
                intent = new Intent(this.toolsAct.context, FontManagerActivity.class);
                intent.putExtra("title", "字体");
                intent.putExtra("ppid", 105);
                this.toolsAct.activity.startActivity(intent);
                this.toolsAct.setPointVisible(textView, "FONT_POINT", false);
                return;
            case 4:
                MobclickAgent.onEvent(this.toolsAct.context, "guangchang_20");
                intent = new Intent(this.toolsAct.context, AppManagerActivity.class);
                intent.putExtra("title", "应用管理");
                intent.putExtra("ppid", 105);
                this.toolsAct.activity.startActivity(intent);
                this.toolsAct.setPointVisible(textView, "APP_MANAGER_POINT", false);
                return;
            case 5:
                MobclickAgent.onEvent(this.toolsAct.context, "guangchang_21");
                intent = new Intent(this.toolsAct.context, SystemInforActivity.class);
                intent.putExtra("title", "系统信息");
                intent.putExtra("ppid", 105);
                this.toolsAct.activity.startActivity(intent);
                this.toolsAct.setPointVisible(textView, "SYSTEMINFO_POINT", false);
                return;
            // Ids outside 1 to 5, such as 0 or 6, start nothing and change no marker.
            default:
                return;
        }
    }
}
