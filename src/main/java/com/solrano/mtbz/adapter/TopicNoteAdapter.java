/*
 * Lists TopicNoteBean titles, each row carrying edit and delete buttons that share two listeners
 * supplied by the caller. Each button is tagged with its row's bean, so one listener can find
 * which note was clicked through getTag on the clicked view. Rows use the holder pattern with a
 * TopicNoteViewHolder kept as the view tag. The caller's list must be non-null and is read
 * directly.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicNoteBean;

import java.util.List;

public class TopicNoteAdapter extends BaseAdapter{
    public Context context;
	public List<TopicNoteBean> topicNotes;
	private View.OnClickListener editListener;
	/**
	 * Listeners are attached only in getView, so set both before the list is shown. Rows already
	 * bound keep the old listener until they are rebound.
	 */
	public void setEditListener(View.OnClickListener editListener) {
		this.editListener = editListener;
	}
	public void setDeleteListener(View.OnClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	private View.OnClickListener deleteListener;
	

	public TopicNoteAdapter(Context context,List<TopicNoteBean> topicNotes) {
	    this.topicNotes = topicNotes;
	    this.context = context;
	}

	public int getCount() {
	    System.out.println(topicNotes.size()+"  =getCount.......");
	    return topicNotes.size();
	    
	}

	public Object getItem(int position) {
	    return topicNotes.get(position);
	}

	public long getItemId(int position) {
	    return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println(position+"  getview.......");
        TopicNoteViewHolder holder;
        if(convertView!=null){
            holder = (TopicNoteViewHolder)convertView.getTag();
        }else{
        	convertView = LayoutInflater.from(context).inflate(R.layout.bw_gexingbangui_item, null);
            holder = new TopicNoteViewHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.phone_ace_edit_title_color);
            holder.editButton = convertView.findViewById(R.id.bw_gexingbangui_btn_edit_id);
            holder.deleteButton = convertView.findViewById(R.id.bw_gexingbangui_btn_del_id);
            convertView.setTag(holder);
        }
        TopicNoteBean topicNote = (topicNotes.get(position));
        // A null entry leaves the recycled row's old title, tags and listeners in place.
        if(topicNote!=null){
        	holder.titleText.setText(topicNote.Title);
        	holder.deleteButton.setTag(topicNote);
        	holder.editButton.setTag(topicNote);
        	holder.deleteButton.setOnClickListener(deleteListener);
        	holder.editButton.setOnClickListener(editListener);
        }
        
        return convertView;
    }
	
	
 
    
}
