/*
 * Caches the views of one reply row, together with the avatar loader that stays with that row view
 * across recycling. FleaMarketReplyAdapter fills these fields when it inflates the row.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.mtbz.bean.HomeListItemBean;

class ReplyViewHolder
{
    TextView nickView;
    TextView timeView;
    TextView contentView;
    TextView replyView;
    ImageView headView;
    HomeListItemBean headLoader;
    View layout;
    final FleaMarketReplyAdapter adapter;

    ReplyViewHolder(FleaMarketReplyAdapter adapter)
    {
        this.adapter = adapter;
    }
}
