/*
 * Click listener for category tags: the clicked view's tag holds the category index, the previous
 * selection is kept in lastIndex, and the list is switched only when the index changed.
 */
package com.solrano.forum;

import android.view.View;

class GoodBigGunTagClickListener implements View.OnClickListener
{
    final GoodBigGunActivity activity;

    GoodBigGunTagClickListener(final GoodBigGunActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        try
        {
            // A missing or non-Integer tag throws here, before either index is written, and is
            // caught below, so the selection stays as it was.
            final int category = (Integer) v.getTag();
            activity.lastIndex = activity.selectedIndex;
            activity.selectedIndex = category;

            if (activity.lastIndex == activity.selectedIndex) { return; }

            activity.showListView(category);
        } catch (final Exception e)
        {
            e.printStackTrace();
        }
    }
}
