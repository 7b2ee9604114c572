/*
 * Binds a banner page's image. For a position within the item list whose logo URL is non-empty, it
 * finds the image view in the page view and loads the URL into it through the Universal Image
 * Loader singleton.
 */
package com.solrano.forum;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrano.mtbz.view.PageItemListener;
import com.solrano.phoneacespecial.databean.ZtItemBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 高手专题 绑定图片
 *
 */
class GoodRESSpecialImageBinder implements PageItemListener
{
    final GoodRESAct activity;
    private List<ZtItemBean> items;

    public GoodRESSpecialImageBinder(GoodRESAct activity, List<ZtItemBean> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onPageItem(int position, View view)
    {
        // The checks run left to right, so items.get is reached only after the list is known to
        // exist and the position is below its size.
        if (view == null || items == null || position >= items.size() || TextUtils.isEmpty(items.get(position).pagelogo))
        {
            return;
        }
        ZtItemBean item = items.get(position);
        ImageView image = (ImageView) view.findViewById(R.id.sjdq_sjzx_zuixin_img_id);
        if (image != null && item != null)
        {
            ImageLoader.getInstance().displayImage(item.pagelogo, image);

        }
    }

}
