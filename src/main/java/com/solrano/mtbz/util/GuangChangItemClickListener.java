/*
 * Forwards a click on a grid cell to the builder's item callback, passing that cell's current bean
 * and badge view.
 */
package com.solrano.mtbz.util;

import android.view.View;

class GuangChangItemClickListener implements View.OnClickListener {
    final GuangChangItemHolder holder;

    GuangChangItemClickListener(GuangChangItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a callback set after render still applies; with
        // none set, the click does nothing.
        if ((holder.adapter.listener != null)) {
            holder.adapter.listener.onItemClick(holder.bean, holder.newBadge);
        }

    }
}
