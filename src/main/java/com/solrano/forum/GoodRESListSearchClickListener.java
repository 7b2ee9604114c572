/*
 * Opens the search screen for the current list, passing the forum id and the search type id and
 * name as extras; any failure is printed.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

class GoodRESListSearchClickListener implements View.OnClickListener
{
    final GoodRESListActivity activity;
    GoodRESListSearchClickListener(final GoodRESListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        try
        {
            final Intent intent = new Intent();
            intent.putExtra("forumid", activity.forumId);
            intent.putExtra("search_goodres_type_id", activity.searchTypeId);
            intent.putExtra("search_goodres_type_name", activity.searchTypeName);
            // The target class is set against the activity's context, and the Intent is then
            // started from the activity itself.
            intent.setClass(activity.context, SearchAct.class);
            activity.startActivity(intent);
        } catch (final Exception e)
        {
            e.printStackTrace();
        }
    }
}
