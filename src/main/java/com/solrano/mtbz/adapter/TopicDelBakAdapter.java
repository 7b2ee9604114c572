/*
 * Lists deleted topics from TopicDelBakBean entries, showing each title and a line with who
 * deleted it and when. Each row's clickable area carries its bean in its tag. All rows share the
 * one listener set through setClickListener, which can read the bean back from the tag. The list
 * passed to the constructor belongs to the caller and must not be null.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicDelBakBean;

import java.util.List;

public class TopicDelBakAdapter extends BaseAdapter{
	public Context context;
	public List<TopicDelBakBean> items;
	public TopicDelBakAdapter(Context context,List<TopicDelBakBean> items){
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		System.out.println(items.size()+"  =getCount.......");
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println(position+"  getview.......");
		TopicDelBakViewHolder holder;
		if (convertView != null) {
			holder = (TopicDelBakViewHolder)convertView.getTag();
		}else{
			convertView = LayoutInflater.from(context).inflate(R.layout.recycle_topic_item, null);
			holder = new TopicDelBakViewHolder(this);
			holder.titleView = (TextView)convertView.findViewById(R.id.bw_recover_manager_title_id);
			holder.timeView = (TextView)convertView.findViewById(R.id.bw_recover_manager_time_id);
			holder.itemView = convertView.findViewById(R.id.recycle_topic);
			
			convertView.setTag(holder);
		}
		TopicDelBakBean bean = items.get(position);
		// A null bean leaves the recycled row's previous title, time, tag and listener in place.
		if (bean != null) {
			holder.titleView.setText(bean.Title);
			// After the literal prefix and opuserid, opdate is formatted as year-month-day plus a
			// 1 to 24 hour and minutes.
			holder.timeView.setText("被"+bean.opuserid+"删除 "+DateFormat.format("yyyy-MM-dd kk:mm",bean.opdate));
			holder.itemView.setTag(bean);
			// Whatever listener is set at bind time is attached, so call setClickListener before
			// the list draws. Rows bound earlier keep a null listener until they are rebound.
			holder.itemView.setOnClickListener(clickListener);
		}
		return convertView;
	}
	private View.OnClickListener clickListener;
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
