/*
 * Routes a tap on a square item to a feature by comparing its numeric id against each known value.
 * Some ids open the topic list through act.startGoodResList, some start an activity, some open an
 * app or URL through AppLauncher, and some open a web view, only after
 * act.loadLoginInfo().checkLogin(1) succeeds. Most branches first record a MobclickAgent event,
 * and many end by calling act.updateViewState with a preference key and false for the dot view
 * passed in. An id with no branch does nothing, and any exception is caught and only printed.
 */
package com.solrano.forum;

import android.content.Intent;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.common.util.PrefsUtil;
import com.solrano.lxsystemmanager.appmanager.AppManagerActivity;
import com.solrano.lxsystemmanager.fontmanager.FontManagerActivity;
import com.solrano.lxsystemmanager.ringtones.RingtonesListActivity;
import com.solrano.mtbz.bean.GuangChnagItemBean;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.mtbz.util.AppLauncher;
import com.solrano.mtbz.util.GuangChangItemCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.PrefKeys;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.phoneacespecial.SpecialListAct;
import com.solrano.romload.information.lxtc.view.RomListAct;
import com.solrano.wallpaper.information.lxtc.setting.view.WallpaperMainAct;
import com.umeng.analytics.MobclickAgent;

class GoodRESItemClickListener implements GuangChangItemCallback
{
    /**
     * Screen whose activity, context, login check, list launcher and view-state update every
     * branch relies on; it is held for the listener's whole lifetime.
     */
    final GoodRESAct act;

    GoodRESItemClickListener(final GoodRESAct goodRESAct)
    {
        act = goodRESAct;
    }

    @Override
    public void onItemClick(final GuangChnagItemBean item, final TextView dot)
    {
        // The early return fires only for a null item with a non-null dot; a null item with a null
        // dot goes on into the try block, whose catch handles whatever it throws.
        if (item == null && dot != null)
        {
            return;
        }
        try
        {
            // 根据广场条目 id 跳转到对应功能
            if (item.id == 1)
            {
                // Ids 1, 2, 3 and 13 all open the list with page argument 1 and true; only the
                // second argument differs, being 1, 2, 7 and 6 respectively.
                act.startGoodResList(item.title, 1, 1, true);
            }
            else if (item.id == 2)
            {
                act.startGoodResList(item.title, 2, 1, true);
            }
            else if (item.id == 3)
            {
                // The analytics event is recorded before the list opens, so it is logged even if
                // opening then throws.
                MobclickAgent.onEvent(act.activity, "guangchang_6");
                act.startGoodResList(item.title, 7, 1, true);
            }
            else if (item.id == 13)
            {
                MobclickAgent.onEvent(act.activity, "guangchang_7");
                act.startGoodResList(item.title, 6, 1, true);
                // MUSIC_POINT is cleared for the tapped dot only after the list has been started;
                // most launches below follow the same order with their own key.
                act.updateViewState(dot, "MUSIC_POINT", false);
            }
            // 壁纸
            else if (item.id == 4)
            {
                MobclickAgent.onEvent(act.activity, "guangchang_10");
                Intent intent = null;
                intent = new Intent(act.activity, WallpaperMainAct.class);
                // Adds FLAG_ACTIVITY_NEW_TASK, as branch 12 does; the other activity launches in
                // this method go without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.activity.startActivity(intent);
            }
            else if (item.id == 5)
            {
                MobclickAgent.onEvent(act.activity, "guangchang_13");
                AppLauncher lch = new AppLauncher(act.activity);
                // AppLauncher receives the target package and class plus a fallback URL carrying
                // the user key; branch 11 makes the same call with another URL and 2 instead of 1
                // as the last argument.
                lch.openAppOrUrl("solrano.sjdq", "com.solrano.daquan.data.lxtc.view.Home",
                        "https://news.example/touch/index.aspx?lxt=" + UserInfo.userKey, 1);
                act.updateViewState(dot, "ZIXUN_RED_POINT", false);
            }
            // 综合论坛
            else if (item.id == 6)
            {
                final Intent intent = new Intent(act.activity, ForumListAct.class);
                intent.putExtra("title", "综合论坛");
                intent.putExtra("ppid", 101);
                // Started through act.context rather than act.activity, as in branches 14 and 16;
                // the forum list receives a fixed title and ppid 101.
                act.context.startActivity(intent);
            }
            else if (item.id == 9)
            {
                // Each web-view branch (9, 8, 7, 10, 17, 19, 20) opens its page only when
                // checkLogin(1) returns true, appending UserInfo.userKey as read at the moment of
                // the click.
                if (act.loadLoginInfo().checkLogin(1))
                {
                    final String url = "https://shop.example/malltouch/index.aspx?lxt=" + UserInfo.userKey;
                    CommonUtils.openWebView(act.activity, url);
                }
            } else if (item.id == 8)
            {
                if (act.loadLoginInfo().checkLogin(1))
                {
                    MobclickAgent.onEvent(act.activity, "guangchang_15");
                    final String url = "https://checkin.example/page/index.aspx?id=1796&lxt=" + UserInfo.userKey;
                    CommonUtils.openWebView(act.activity, url);
                }
            } else if (item.id == 7)
            {
                if (act.loadLoginInfo().checkLogin(1))
                {
                    MobclickAgent.onEvent(act.activity, "guangchang_14");
                    final String url = "https://mobile.example/mall/dayfreelottery.aspx?lxt=" + UserInfo.userKey;
                    CommonUtils.openWebView(act.activity, url);
                }
            } else if (item.id == 10)
            {
                if (act.loadLoginInfo().checkLogin(1))
                {
                    MobclickAgent.onEvent(act.activity, "guangchang_16");
                    final String url = "https://games.example/gamepage/index.php?lxt=" + UserInfo.userKey;
                    CommonUtils.openWebView(act.activity, url);
                }
            } else if (item.id == 11)
            {
                // A missing pid preference yields 0, which then goes into the pid query parameter.
                final int pid = PrefsUtil.getInt(act.activity, "pid", 0);
                final String url = "https://mobile.example/vs2/mindex.aspx?lxt=" + UserInfo.userKey + "&pid=" + pid;
                MobclickAgent.onEvent(act.activity, "guangchang_12");
                AppLauncher lch = new AppLauncher(act.activity);
                lch.openAppOrUrl("solrano.sjdq", "com.solrano.daquan.data.lxtc.view.Home", url, 2);
                act.updateViewState(dot, "DAQUAN_RED_POINT", false);
            } else if (item.id == 12)
            {
                MobclickAgent.onEvent(act.activity, "guangchang_8");
                // The general pid preference, itself 0 when absent, is passed as the fallback
                // value for the ROM_PID lookup.
                int romPid = SharedPrefs.getInt(act.activity, PrefKeys.ROM_PID, PrefsUtil.getInt(act.activity, "pid", 0));
                // getUaForumInfo is called twice, once to test for null and once to read pid, so
                // default_pid is 0 whenever it returns null.
                final int defaultPidInt = (AppDisplayConfig.getUaForumInfo(act.context) != null) ? AppDisplayConfig.getUaForumInfo(act.context).pid: 0;
                final Intent intent = new Intent(act.activity, RomListAct.class);
                intent.putExtra("pid", romPid);
                intent.putExtra("default_pid", defaultPidInt);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.activity.startActivity(intent);
            } else if (item.id == 14)
            {
                MobclickAgent.onEvent(act.activity, "guangchang_18");
                final Intent intent = new Intent(act.activity, RingtonesListActivity.class);
                intent.putExtra("title", "铃声剪辑");
                intent.putExtra("ppid", 105);
                act.context.startActivity(intent);
                act.updateViewState(dot, "MUSIC_CUT_POINT", false);
            } else if (item.id == 15)
            {
                MobclickAgent.onEvent(act.activity, "guangchang_19");
                final Intent intent = new Intent(act.activity, FontManagerActivity.class);
                intent.putExtra("title", "字体");
                intent.putExtra("ppid", 105);
                // Unlike the other launches, the font screen is started through
                // act.startActivityForResult with request code 0, so its result comes back to act
                // under that code.
                act.startActivityForResult(intent, 0);
                act.updateViewState(dot, "FONT_POINT", false);
                // 应用管理
            } else if (item.id == 16)
            {
                MobclickAgent.onEvent(act.activity, "guangchang_20");
                final Intent intent = new Intent(act.activity, AppManagerActivity.class);
                intent.putExtra("title", "应用管理");
                intent.putExtra("ppid", 105);
                act.context.startActivity(intent);
                act.updateViewState(dot, "APP_MANAGER_POINT", false);
            } else if (item.id == 17)
            {
                if (act.loadLoginInfo().checkLogin(1))
                {
                    MobclickAgent.onEvent(act.activity, "guangchang_17");
                    CommonUtils.openWebView(act.context, "https://shop.example/club/index.aspx?lxt=" + UserInfo.userKey);
                }
            }
            // 工具
            else if (item.id == 18)
            {
                MobclickAgent.onEvent(act.activity, "guangchang_11");
                Intent intent = new Intent(act.activity, ToolsAct.class);
                intent.putExtra("title", "工具");
                act.activity.startActivity(intent);
                act.updateViewState(dot, "TOOLS_POINT", false);
            }
            else if (item.id == 19)
            {
                if (act.loadLoginInfo().checkLogin(1))
                {
                    MobclickAgent.onEvent(act.activity, "guangchang_9");
                    CommonUtils.openWebView(act.context, "https://tribe.example/?lxt=" + UserInfo.userKey);
                }
                // For ids 19 and 20 the dot state is cleared even when the login check fails and
                // no page opens.
                act.updateViewState(dot, "BULUO_POINT", false);
            } else if (item.id == 20)
            {
                if (act.loadLoginInfo().checkLogin(1))
                {
                    final String url = "https://events.example/sjzt/sjhdzx.aspx?lxt=" + UserInfo.userKey;
                    CommonUtils.openWebView(act.context, url);
                }
                act.updateViewState(dot, "HUODONG_POINT", false);
                // 高手专题
            } else if (item.id == 21)
            {
                // The special list receives only a title; no ppid is passed here.
                Intent intent = new Intent(act.activity, SpecialListAct.class);
                intent.putExtra("title", "高手专题");

                act.activity.startActivity(intent);

                act.updateViewState(dot, "PHONEACESPECAIL_POINT", false);
            }
        } catch (final Exception e)
        {
            // Exceptions stop here, so the user sees no error, and any later step in the failing
            // branch, such as the dot update, is skipped.
            e.printStackTrace();
        }
    }
}
