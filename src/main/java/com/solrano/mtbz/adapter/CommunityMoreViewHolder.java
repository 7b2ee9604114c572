/*
 * Holds the views of one row of the community list and fills them from the adapter's CategoryItem
 * at a given position. The constructor looks up both dividers, the icon and the text once per
 * inflated row and hides both dividers. bind sets the name, shows either a bundled icon or one
 * loaded from iconUrl, and then works out divider visibility from the position and the item's
 * divider flag.
 */
package com.solrano.mtbz.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.mtbz.net.CategoryItem;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommunityMoreViewHolder
{
    TextView textView;
    View topDivider, bottomDivider;
    ImageView imageView;
    /**
     * The item from the latest bind. It is replaced on every bind, so a recycled row always refers
     * to its current data.
     */
    public CategoryItem item;
    final CommunityMoreAdapter adapter;

    public CommunityMoreViewHolder(CommunityMoreAdapter adapter, View view)
    {
        this.adapter = adapter;
        if (view != null)
        {
            topDivider = view.findViewById(R.id.community_more_listview_item_top_id);
            bottomDivider = view.findViewById(R.id.community_more_listview_item_bottom_id);
            imageView = (ImageView) view.findViewById(R.id.community_more_listview_item_img_id);
            textView = (TextView) view.findViewById(R.id.community_more_listview_item_text_id);
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            // The listener is taken from the adapter when the holder is built. The clicked view's
            // tag is this holder, which the adapter sets right after construction.
            view.setOnClickListener(adapter.clickListener);
        }
    }

    final void bind(int position)
    {
        item = adapter.getClient(position);
        Log.v("more", item.name + "|" + item.link);
        textView.setText(item.name);
        // type -1 uses the local settings icon instead of a downloaded one
        if (item.type == -1)
        {
        	imageView.setImageResource(R.drawable.gaoshou_ico_set_up_img);
        }
        else
        {
            DisplayImageOptions options = ImageOptionsManager.getInstance().getOptions(OptionType.DEFALT);
            ImageLoader.getInstance().displayImage(item.iconUrl, imageView, options);
        }
        // Only row 0 shows a top divider. Other rows hide it explicitly because a recycled view
        // may still have it visible.
        if (position == 0)
            topDivider.setVisibility(View.VISIBLE);
        else
            topDivider.setVisibility(View.GONE);
        if (item.divider == 1)
            bottomDivider.setVisibility(View.VISIBLE);
        else
            bottomDivider.setVisibility(View.GONE);
        // This check runs after the divider flag, so the last row never shows a bottom divider,
        // even when its item has divider == 1. For example, with 5 items, position 4 hides it.
        if (position == adapter.getCount() - 1)
            bottomDivider.setVisibility(View.GONE);

    }

}
