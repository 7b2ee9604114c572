/*
 * Opens the forum screen for a phone model picked in the search results, after publishing its
 * extras through BaseApplication and recording the forum in ForumDao.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.DefaultAct;
import com.solrano.mtbz.forum.ForumDao;
import com.solrano.sjgslib.bean.PhoneTypeBean;

class PhoneTypeClickListener implements View.OnClickListener {
    private final String title;
    private final PhoneTypeBean bean;
    final SearchAdapter adapter_local;

    /**
     * @param adapter
     * @param bean
     * @param title
     */
    PhoneTypeClickListener(SearchAdapter adapter, PhoneTypeBean bean, String title) {
        this.adapter_local = adapter;
        this.bean = bean;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // The Intent carries the bean's pid and forumid plus the shown title under both 'title'
        // and 'forumname'.
        Intent intent = new Intent(adapter_local.context, DefaultAct.class);
        intent.putExtra("pid", bean.pid);
        intent.putExtra("forumid", bean.forumid);
        intent.putExtra("title", title);
        intent.putExtra("forumname", title);

        // Static fields are set before startActivity so they hold this selection when the next
        // screen launches.
        BaseApplication.extras = intent.getExtras();
        BaseApplication.networkFlag = true;
        Log.v("pid","searchAdapter  pid:"+ bean.pid+"    "+ bean.ppid+"    info.forumid:"+ bean.forumid);
        ForumDao dao = new ForumDao(adapter_local.context);
        // Saves the forum id with the display title; both trailing parent ids are passed as 0.
        dao.saveForum(bean.forumid, title, 0, 0);
        adapter_local.context.startActivity(intent);
    }
}
