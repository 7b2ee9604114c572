/*
 * Click handler for a FilterItemInfo menu entry: it builds an Intent with the adapter's forumId,
 * the entry title and its category, then picks the destination by category. Most categories start
 * an activity with extras specific to that screen. Categories 7 and 8 also publish the extras
 * through BaseApplication and record the forum in ForumDao before starting DefaultAct. Category 10
 * opens a web view instead, and unlisted categories do nothing.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.DefaultAct;
import com.solrano.forum.FilterResAct;
import com.solrano.forum.SearchAct;
import com.solrano.forum.SoftCategoryAct;
import com.solrano.forum.ZtListAct;
import com.solrano.mtbz.bean.FilterItemInfo;
import com.solrano.mtbz.forum.ForumDao;
import com.solrano.parts.util.CommonUtils;

/**
 * @description 通用菜单入口点击事件处理
 * 
 */
class FilterItemClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    private final FilterItemInfo item;

    /**
     * @param adapter
     * @param info
     */
    FilterItemClickListener(FilterAdapter adapter, FilterItemInfo info) {
        this.adapter = adapter;
        this.item = info;
    }

    @Override
    public void onClick(View view) {
        int category = item.category;
        Intent intent = new Intent();

        intent.putExtra("forumid", adapter.forumId);
        intent.putExtra("title", item.title);
        intent.putExtra("category", category);

        // keyid goes under a different extra name per category: 'typeid' for 1, 'softtype' for 3
        // and 'bibleanswer' for 6.
        switch (category) {
            case 1:
                intent.putExtra("typeid", item.keyid);
                intent.setClass(adapter.context, FilterResAct.class);
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent.setClass(adapter.context, ZtListAct.class);
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent.setClass(adapter.context, SoftCategoryAct.class);
                intent.putExtra("softtype", item.keyid);
                adapter.context.startActivity(intent);
                break;
            case 5:

                // Category 5 adds type 2 for the search screen.
                intent.putExtra("type", 2);
                intent.setClass(adapter.context, SearchAct.class);
                adapter.context.startActivity(intent);
                break;
            case 6:
                intent.putExtra("bibleanswer", item.keyid);
                intent.setClass(adapter.context, FilterResAct.class);
                adapter.context.startActivity(intent);
                break;
            case 7:
            case 8:
                // 7 为音乐区, 8 为视频区
                String title = "";
                // Categories 7 and 8 ignore the entry's own title and forum; each carries its own
                // fixed title, forum id and two parent ids, e.g. category 8 gives forumid 19912,
                // pid 73688 and ppid 3988.
                if (category == 7) {
                    title = "音乐资源发布交流区";
                } else {
                    title = "视频讨论区";
                }
                int forumid = 18872;

                if (category == 8) {
                    forumid = 19912;
                }

                int pid = 21540;
                if (category == 8) {
                    pid = 73688;
                }

                int ppid = 1403;
                if (category == 8) {
                    ppid = 3988;
                }

                intent.setClass(adapter.context, DefaultAct.class);
                // Replaces the adapter forumId put earlier, since putExtra overwrites an existing
                // key.
                intent.putExtra("forumid", forumid);
                intent.putExtra("title", title);
                intent.putExtra("forumname", title);

                // Publishes the extras and sets networkFlag in BaseApplication's static fields
                // before the launch.
                BaseApplication.extras = intent.getExtras();
                BaseApplication.networkFlag = true;
                ForumDao dao = new ForumDao(adapter.context);
                dao.saveForum(forumid, title, pid, ppid);

                adapter.context.startActivity(intent);

                break;
            case 10:
                // Builds the page address from the adapter's forumId and opens it through
                // CommonUtils; no Intent is started.
                String url = "http://forum.example/bbs_listbymodel.aspx?forumid=" + adapter.forumId;
                CommonUtils.openWebView(adapter.context, url);
                break;
            default:
                break;
        }
    }
}
