/*
 * Failure callback for one list slot: on a message it hides that slot's list view and
 * pull-to-refresh list, then shows the message through the activity's error status.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.OnMessageListener;

class GoodBigGunItemFailCallback implements OnMessageListener
{
    final GoodBigGunActivity activity;
    private final int position;

    GoodBigGunItemFailCallback(final GoodBigGunActivity activity, final int index)
    {
        this.activity = activity;
        position = index;
    }

    @Override
    public void onMessage(final String message)
    {
        activity.listViews[position].setVisibility(View.GONE);
        activity.pullListViews[position].setVisibility(View.GONE);
        activity.showErrorStatus(message, true);
    }
}
