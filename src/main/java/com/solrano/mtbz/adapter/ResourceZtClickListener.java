/*
 * Opens GoodRESListActivity for one ResourceZtBean, passing type 5, the item's name as title, and
 * its sid. BaseApplication.debugFlag is checked and then set to true before the activity starts,
 * so while it stays true, further taps on any such row are ignored.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.GoodRESListActivity;
import com.solrano.sjgslib.bean.ResourceZtBean;

class ResourceZtClickListener implements View.OnClickListener {
    final ResourceZtAdapter adapter;
    private final ResourceZtBean item;

    ResourceZtClickListener(ResourceZtAdapter adapter, ResourceZtBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (!BaseApplication.debugFlag) {

            BaseApplication.debugFlag = true;
            Intent intent = new Intent(adapter.activity,
                    GoodRESListActivity.class);
            intent.putExtra("type", 5);
            intent.putExtra("title", item.name);
         
            intent.putExtra(  "sid", item.sid);
                  

            adapter.activity.startActivity(intent);
        }
        
        
        
    }
}
