/*
 * Opens a special-topic page when a banner page is tapped. The position indexes the item list
 * given at construction, and the item's page id and theme id go to the detail screen.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.view.PageClickListener;
import com.solrano.phoneacespecial.SpecialMainAct;
import com.solrano.phoneacespecial.databean.ZtItemBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 高手专题点击事件
 * 
 */
class GoodRESSpecialClickListener implements PageClickListener
{
    final GoodRESAct activity;
    private List<ZtItemBean> items;

    public GoodRESSpecialClickListener(GoodRESAct activity, List<ZtItemBean> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onPageClick(int position)
    {
        // A tap with no list, or at a position beyond the list, returns before the analytics event
        // and is not counted.
        if (items == null || position >= items.size())
        {
            return;
        }
        MobclickAgent.onEvent(activity.activity, "guangchang_5");

        try
        {
            ZtItemBean item = items.get(position);
            // A null entry is skipped without starting anything.
            if (item != null)
            {
                Intent intent = new Intent(activity.activity, SpecialMainAct.class);
                intent.putExtra("pageid", item.pageid);
                intent.putExtra("themeid", item.themeid);
                activity.startActivity(intent);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
