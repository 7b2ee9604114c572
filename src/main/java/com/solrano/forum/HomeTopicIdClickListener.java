/*
 * Opens DetailAct for the topic whose id is the clicked view's tag, passing only the topicid
 * extra.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

class HomeTopicIdClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeTopicIdClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer for this unboxing cast to succeed.
        int topicId = (Integer) v.getTag();
        Intent intent = new Intent(activity.context, DetailAct.class);
        intent.putExtra("topicid", topicId);
        activity.startActivity(intent);
    }

}
