/*
 * Network-error callback for one list slot: it drops that slot's adapter, hides its list and
 * pull-to-refresh views, and shows the notice text with the gray Wi-Fi icon.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.OnNoticeListener;

class GoodBigGunWifiErrorCallback implements OnNoticeListener
{
    final GoodBigGunActivity activity;
    private final int position;

    GoodBigGunWifiErrorCallback(final GoodBigGunActivity activity, final int index)
    {
        this.activity = activity;
        position = index;
    }

    @Override
    public void onNotice(final String string)
    {
        activity.listAdapters[position] = null;
        activity.listViews[position].setVisibility(View.GONE);
        activity.pullListViews[position].setVisibility(View.GONE);
        activity.showErrorStatus(string, true, R.drawable.leuxn_ico_wifi_gray);
    }
}
