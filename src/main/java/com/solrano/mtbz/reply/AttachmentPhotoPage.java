/*
 * Extends the topic detail presenter so that, after the shared load, the topic's attachment list
 * appears in resourcesList, with one listener for opening photos and one for the reward button.
 */
package com.solrano.mtbz.reply;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.solrano.mtbz.adapter.PostResourceAdapter;

/**
 * 资源列表页
 */
public class AttachmentPhotoPage extends TopicDetailPresenter {
    
    public AttachmentPhotoPage(Context context) {
        super(context);
    }
    
    @Override
    public void loadAll() {
        super.loadAll();
        
        // A null or empty exList hides the list instead of binding an empty adapter.
        if (exList != null && exList.size() > 0) {
            listAdapter = new PostResourceAdapter(application, context, executor);
            listAdapter.setTopics(exList);
            resourcesList.setOrientation(LinearLayout.VERTICAL);
            resourcesList.setAdapterTypeId(1);
            listAdapter.setResourceListener(new PhotoOpenListener(this));
            listAdapter.setRewardClickListener(new PhotoLoadClickListener(this));
            // PhotoLoadHandler sets extraState to 1 after a successful reward, and this line
            // passes that value to the adapter.
            listAdapter.setDisplayMode(extraState);
            resourcesList.setAdapter(listAdapter);
            resourcesList.setVisibility(View.VISIBLE);
        } else {
            resourcesList.setVisibility(View.GONE);
        }
    }
}
