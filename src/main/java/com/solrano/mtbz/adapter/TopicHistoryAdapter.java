/*
 * Lists TopicHisoplogBean log entries. Each row shows the operation time and an HTML line built
 * from the user id, the topic id and the operation name. Tapping the title opens DetailAct for
 * that topic through a TopicHistoryClickListener, which reads the bean from the title view's tag.
 * The tag and the listener are therefore set again on every bind.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicHisoplogBean;

import java.util.List;

public class TopicHistoryAdapter extends BaseAdapter
{
    public Context context;
    public List<TopicHisoplogBean> topics;

    public TopicHistoryAdapter(Context context, List<TopicHisoplogBean> topics)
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

        TopicHistoryViewHolder holder;
        System.out.println(position + "  getview.......");
        if (convertView != null)
        {
            holder = (TopicHistoryViewHolder) convertView.getTag();

        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.bw_log_item, null);
            holder = new TopicHistoryViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.bw_log_title_id);
            holder.contentView = (TextView) convertView.findViewById(R.id.bw_log_text_id);
            convertView.setTag(holder);
        }

        TopicHisoplogBean info = topics.get(position);
        if (info != null)
        {
            // Formats Optime as a four-digit year, month and day, then a 24-hour time with
            // minutes. A null result shows as empty text.
            CharSequence text = DateFormat.format("yyyy-MM-dd kk:mm", info.Optime);
            holder.contentView.setText((text == null) ? "" : text.toString());
            // Both ids are wrapped in font tags so that Html.fromHtml colors them. The connecting
            // text and Optypename follow uncolored.
            String desc = "ID:<font color='#FFCC00'>" + info.Opuserid + "</font>"
            		+ "对贴子:<font color='#FFCC00'>" + info.Topicid + "</font>" + info.Optypename;

            holder.titleView.setText(Html.fromHtml(desc));
            // The tag carries the bean for TopicHistoryClickListener, and a new listener is
            // created on each bind.
            holder.titleView.setTag(info);
            holder.titleView.setOnClickListener(new TopicHistoryClickListener(this));
        }

        return convertView;
    }

}
