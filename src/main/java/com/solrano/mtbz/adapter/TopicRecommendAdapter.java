/*
 * Shows recommended topics as rows, each with a title and a delete button. A single listener set
 * through setItemClickListener is shared by every delete button. On each bind the button's tag is
 * set to the row's TopicRecommendBean, so the listener can tell which item was pressed from the
 * clicked view alone.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicRecommendBean;

import java.util.List;

public class TopicRecommendAdapter extends BaseAdapter
{
    public Context context;
    public List<TopicRecommendBean> topics;
    /**
     * Null until setItemClickListener runs. Rows bound earlier keep the value that was current
     * when they were bound, so set it before the list shows or redraw afterwards.
     */
    private View.OnClickListener itemClickListener;

    public TopicRecommendAdapter(Context context, List<TopicRecommendBean> topics)
    {
        this.topics = topics;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // topics must be non-null; the row count is its size.
        System.out.println(topics.size() + "  =getCount.......");
        return topics.size();
    }

    @Override
    public Object getItem(int position)
    {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        TopicRecommendViewHolder holder;
        System.out.println(position + "  getview.......");
        if (convertView != null)
        {
            holder = (TopicRecommendViewHolder) convertView.getTag();
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.homepage_recommand_item, null);
            holder = new TopicRecommendViewHolder(this);
            holder.deleteButton = (Button) convertView.findViewById(R.id.delete_black);
            holder.titleView = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        }
        TopicRecommendBean info = topics.get(position);
        if (info != null)
        {
            // The tag and the listener are set again on each bind because the button may be
            // recycled from another row.
            holder.deleteButton.setTag(info);
            holder.deleteButton.setOnClickListener(itemClickListener);
            holder.titleView.setText(info.title);
        }
        return convertView;
    }

    public void setItemClickListener(View.OnClickListener listener)
    {
        this.itemClickListener = listener;

    }

}
