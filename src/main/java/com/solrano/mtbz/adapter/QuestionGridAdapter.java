/*
 * Backs a grid of function cells from a list of RequestItemBean, where each cell shows an icon
 * resource and a label. The constructor records the screen width. QuestionGridHolder divides that
 * width by the item count to make square cells, so setRequestItems must come before the first cell
 * views are created. getView reuses the holder stored in the view's tag and refreshes its
 * position, so the click listener acts on the item currently shown.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.RequestItemBean;
import com.solrano.parts.util.CommonUtils;

import java.util.List;

public class QuestionGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    List<RequestItemBean>requestItems ;
    int columnWidth;



    public QuestionGridAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int[] screen=CommonUtils.getScreenSize(this.context);
        if(screen!=null&&screen.length>0){
            // screen[0] is used as the total width that all columns share; if no size is returned,
            // it stays 0.
            columnWidth = screen[0];
        }
    }

    public RequestItemBean getRequestItem(int position){
        RequestItemBean result = null;
        if(requestItems!=null&&requestItems.size()>0){
            result = requestItems.get(position);
        }
        return result;
    }

    public void setRequestItems(List<RequestItemBean>items){
        this.requestItems = items;
    }

    @Override
    public int getCount() {
        return requestItems==null?0:requestItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getRequestItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionGridHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent. The holder then supplies layout params when the view has
            // none.
            convertView = inflater.inflate(R.layout.sjgs_question_head_grid_item, null);
            holder = new QuestionGridHolder(this,convertView);

            convertView.setTag(holder);
        } else {
            holder = (QuestionGridHolder) convertView.getTag();
        }
        // This must also be set on reused views, because the click listener reads it.
        holder.position = position;
        RequestItemBean data = getRequestItem(position);
        if(data!=null){
            // Failures while loading the icon, including running out of memory, are ignored so
            // that the label is still set.
            try {
                holder.icon.setBackgroundResource(data.imgResId);
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
            }
            holder.label.setText(data.destext);
        }


        return convertView;
    }

}
