/*
 * List adapter that shows the title of each browsing-history item in a single text view per row.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.webview.history.HistoryItem;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<HistoryItem> items;

	public HistoryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	public HistoryItem getHistoryItem(int position){
		return items!=null ? items.get(position) : null;
	}
	
	public void setItems(List<HistoryItem> items) {
		// The first list passed is stored as given; later calls clear that same list and copy the
		// new items into it, so the caller's first list changes too.
		if(this.items == null){
			this.items = items;
		}else{
			this.items.clear();
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getHistoryItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView title = null;
		 
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sjgs_history_record_item, null);
			title = (TextView) convertView.findViewById(R.id.sjgs_history_item_title_id);
			// The row's tag is the title TextView itself instead of a holder object.
			convertView.setTag(title);
		} else 
			title = (TextView) convertView.getTag();
		
		// Guards against a position past the end of the list after the items were replaced; such
		// rows keep the text they had.
		if(position < items.size()){
				title.setText(items.get(position).getTitle());
		}
		
		return convertView;
	}

}
