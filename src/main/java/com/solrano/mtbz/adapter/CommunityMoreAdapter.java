/*
 * Backs a ListView of CategoryItem rows. setClients supplies the list and fetches the
 * LayoutInflater. getView then inflates a row or reuses one, attaches one CommunityMoreViewHolder
 * per row view and asks it to bind the position. The holder reads its item back through getClient
 * and the row count through getCount. Each new row view receives the clickListener that is current
 * when the holder is built, so setClickListener should run before rows are first created.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrano.forum.R;
import com.solrano.mtbz.net.CategoryItem;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class CommunityMoreAdapter extends BaseAdapter
{

    private List<CategoryItem> items;
    private LayoutInflater inflater;
    private Activity activity;
    private ExecutorService executor;
    /**
     * Package-visible so CommunityMoreViewHolder can attach it to each newly inflated row.
     * Recycled rows keep the listener they were built with.
     */
    View.OnClickListener clickListener;

    public CommunityMoreAdapter(Activity activity, ExecutorService executor)
    {
        this.activity = activity;
        this.executor = executor;
    }

    public CommunityMoreAdapter setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
        return this;
    }

    public CategoryItem getClient(int position)
    {
        return items.get(position);

    }

    public void setClients(List<CategoryItem> items)
    {
        // The inflater is set only here, so setClients must run before the list asks for a view.
        // getCount reports 0 while items is null, so no row is requested before then.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getClient(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommunityMoreViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.community_more_list_item, null);
            holder = new CommunityMoreViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
            holder = (CommunityMoreViewHolder) convertView.getTag();
        holder.bind(position);
        return convertView;
    }


}
