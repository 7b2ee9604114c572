/*
 * Lists forum names as check boxes, where only the row at selectedIndex is checked. Each bind
 * attaches a ForumChoiceClickListener that sends the clicked forum and its position to the
 * handler. The adapter does not change selectedIndex on a click, so the checked row moves only
 * when setSelectedIndex is called and the list is redrawn.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.ForumBean;

import java.util.List;

public class ForumChoiceAdapter extends BaseAdapter
{

    public Context context;
    public List<ForumBean> forums;
    /**
     * Defaults to 0, so the first forum shows as checked. A value outside 0 to count-1 leaves
     * every box unchecked.
     */
    private int selectedIndex = 0;
    Handler handler;

    public ForumChoiceAdapter(Activity context, List<ForumBean> forums, Handler handler)
    {
        this.forums = forums;
        this.context = context;
        this.handler = handler;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount()
    {
        // forums must be non-null; the row count is its size.
        System.out.println(forums.size() + "  =getCount.......");
        return forums.size();
    }

    @Override
    public Object getItem(int position)
    {
        return forums.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ForumChoiceViewHolder holder;
        System.out.println(position + "  getview.......");
        if (convertView != null)
        {
            holder = (ForumChoiceViewHolder) convertView.getTag();
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.new_phone_ace_chose_item, null);
            holder = new ForumChoiceViewHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.phone_ace_check_item);
            convertView.setTag(holder);
        }

        ForumBean info = forums.get(position);
        if (info != null)
        {
            // The checked state is set on every bind, not only on inflate, because a recycled
            // check box may still show the previous row's state.
            holder.checkBox.setChecked(selectedIndex == position);
            holder.checkBox.setText(info.forumname);
            // The new listener captures this position and forum, replacing the one a recycled box
            // had.
            holder.checkBox.setOnClickListener(new ForumChoiceClickListener(this, position, info));
        }

        return convertView;
    }

}
