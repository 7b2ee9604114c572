/*
 * Shows reply notifications (RlyPushBean) in a ListView. Each row has a nickname, an avatar,
 * quoted text, the reply text and a relative time. Every inflated row view owns a HomeListItemBean
 * loader for its avatar, kept in loaders. getView points that loader at the row's current position
 * and URL, and startLoadVisibleItems starts the loaders whose position lies near the visible
 * range. addPush puts new replies at the top and skips reply ids it has already added. Row clicks
 * become handler messages through ReplyClickListener.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.BitmapDecoder;
import com.solrano.forum.R;
import com.solrano.mtbz.bean.HomeListItemBean;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.RlyPushBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class FleaMarketReplyAdapter extends BaseAdapter
{
    /**
     * May be null, in which case getCount reports 0. addPush inserts into this same list object,
     * so the list handed to the constructor or setItems is changed in place.
     */
    private List<RlyPushBean> pushes = null;
    /**
     * Read by ReplyClickListener at click time. While it is null, clicks are ignored.
     */
    Handler handler;
    private Activity activity;
    private LayoutInflater inflater;
    private float density = 1;
    private ExecutorService executor;
    /* 用户图像的下载迭代器 */
    private List<HomeListItemBean> loaders = new ArrayList<HomeListItemBean>();
    /**
     * When true, getView starts each avatar download immediately instead of waiting for
     * startLoadVisibleItems.
     */
    boolean autoLoadFirstPage = false;//每次刷新的时候自动加载第一页图片

    public FleaMarketReplyAdapter(Activity context, List<RlyPushBean> pushes, ExecutorService executor)
    {
        this.activity = context;
        this.pushes = pushes;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.executor = executor;
        replyIds = new HashMap<String, Object>();
    }

    public RlyPushBean getPush(int position)
    {
        return pushes.get(position);
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    public void setItems(List<RlyPushBean> pushes)
    {
        this.pushes = pushes;
    }

    public void startLoadVisibleItems(ListView myListView)
    {
        try
        {
            // There is nothing to start before any row has been inflated.
            if (myListView == null || loaders.size() < 1)
            {
                return;
            }
            // Widens the visible range by two rows on each side. Visible rows 5 to 9 give 3 to 11,
            // and first visible 1 gives start -1, which is clamped to 0.
            int start = myListView.getFirstVisiblePosition() - 2;
            int end = myListView.getLastVisiblePosition() + 2;
            if (start < 0)
            {
                start = 0;
            }
            // end is clamped to the last index only when pushes is non-null. The loop then starts
            // only the loaders whose position is within [start, end].
            if (pushes != null && end >= pushes.size())
            {
                end = pushes.size() - 1;
            }
            for (HomeListItemBean loader : loaders)
            {

                System.out.println("startLoadLimitItems----------------------position-" + loader.position + "  | start "
                        + start + "  end:" + end);
                if (loader != null)
                {
                    // Each loader's failure is caught separately, so one bad row does not stop the
                    // rest of the loop.
                    try
                    {
                        if ((loader.position >= start && loader.position <= end))
                        {

                            System.out.println("startLoadLimitItems-----------------------" + loader.position);
                            loader.startLoadOneItem();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void addPush(RlyPushBean push)
    {

        // Duplicates are detected by replyid turned into a string. Only pushes added through this
        // method are recorded in replyIds.
        if (pushes == null || push == null || replyIds.containsKey(push.replyid + ""))
        {
            return;
        }
        replyIds.put(push.replyid + "", null);
        // Newest first: the reply goes to index 0, so every existing position shifts by one. The
        // list shows it only after notifyDataSetChanged.
        pushes.add(0, push);
    }

    /**
     * Used as a set of reply ids. Only the keys matter, and every stored value is null.
     */
    private Map<String, Object> replyIds;

    public void setAutoLoadFirstPage(boolean autoLoadFirstPageImgs)
    {
        this.autoLoadFirstPage = autoLoadFirstPageImgs;
    }

    @Override
    public int getCount()
    {
        return pushes == null ? 0 : pushes.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getPush(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ReplyViewHolder holder;
        if (convertView == null)
        {
            holder = new ReplyViewHolder(this);
            convertView = this.inflater.inflate(R.layout.flea_market_rely_item, null);
            holder.nickView = (TextView) convertView.findViewById(R.id.flea_market_details_use_nick);
            holder.headView = (ImageView) convertView.findViewById(R.id.flea_market_details_use_head);
            holder.timeView = (TextView) convertView.findViewById(R.id.flea_goods_message_time);
            // The loader is created once per row view and registered in loaders. Later binds only
            // change its position and URL.
            holder.headLoader = new HomeListItemBean(activity);
            holder.headLoader.setPool(this.executor).setImgviews(new ImageView[]{holder.headView}).setPosition(position);
            loaders.add(holder.headLoader);
            holder.contentView = (TextView) convertView.findViewById(R.id.flea_goods_message_content);
            holder.layout = convertView.findViewById(R.id.id_rely_layout);
            holder.replyView = (TextView) convertView.findViewById(R.id.flea_goods_message_rly);
            convertView.setTag(holder);
        }
        else
            holder = (ReplyViewHolder) convertView.getTag();
        RlyPushBean push = getPush(position);
        if (push != null)
        {
            Log.v("headimg", "info.headimg" + push.headimg);
            // A null or empty headimg shows the bundled default picture. If decodeResource throws,
            // decodeResourceSafe is tried instead.
            if (TextUtils.isEmpty(push.headimg))
            {
                try
                {
                    holder.headView.setImageBitmap(BitmapDecoder.decodeResource(activity,
                            R.drawable.picture_default_small_img));
                }
                catch (Exception e)
                {
                    holder.headView.setImageBitmap(BitmapDecoder.decodeResourceSafe(activity, R.drawable.picture_default_small_img));
                    e.printStackTrace();
                }
            }
            else
            {
                HomeListItemBean homeListItemBean = holder.headLoader;
                // Points the recycled loader at this row's position and URL, so
                // startLoadVisibleItems matches it by the new position, not the one it was created
                // with.
                homeListItemBean.setPosition(position).setUrls(new String[]{push.headimg}).clearInitialBitmap();

                System.out.println("设置imgaview    homeListItemBean：" + push.headimg + "| autoLoadFirstPageImgs:"
                        + autoLoadFirstPage);
                if (autoLoadFirstPage)
                {
                    homeListItemBean.startLoadOneItem();

                    System.out.println("设置imgaview    第一页开始load：" + push.headimg);
                }

            }

            holder.nickView.setText(push.nick);

            // flag == 1 selects the first label; any other value selects the second. Both labels
            // are followed by quote_content.
            if (push.flag == 1)
            {
                holder.contentView.setText("回复我的帖子:" + push.quote_content);
            }
            else
            {
                holder.contentView.setText("回复我的回帖:" + push.quote_content);
            }
            // writetime / 1000L drops the last three digits, so 1500000000123 becomes 1500000000.
            // formatTimestamp and formatRelativeTime then turn that value into text.
            holder.timeView.setText(CommonUtils.formatRelativeTime(CommonUtils.formatTimestamp(push.writetime / 1000L)));
            holder.timeView.setVisibility(View.VISIBLE);
            holder.replyView.setText("回复说:" + push.act_content);
            // A new listener is attached on every bind, so a recycled layout reports the push it
            // now shows.
            holder.layout.setOnClickListener(new ReplyClickListener(this, push));

        }
        return convertView;
    }

}
