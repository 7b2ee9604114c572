/*
 * Binds ArticleType entries to rows that each show the type's name in a TextView, taken from a
 * different layout than the button list. A row is inflated once and its text view cached in an
 * ArticleTextViewHolder stored as the row's tag. Each text view carries its ArticleType as tag and
 * shares the one listener from setClickListener, so that listener finds the clicked type through
 * v.getTag().
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sendtopic.bean.ArticleType;

import java.util.List;

public class ArticleTextAdapter extends BaseAdapter {
	public List<ArticleType> types;
	public Context context;
	private View.OnClickListener clickListener;

	public ArticleTextAdapter(Context context, List<ArticleType> types) {
		this.types = types;
		this.context = context;
	}
	
	public void setClickListener(View.OnClickListener listener)
	{
		this.clickListener=listener;
	}

	@Override
	public int getCount() {
		System.out.println(types.size() + "  =getCount.......");
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println(position + "  getview.......");
		ArticleTextViewHolder holder;
		if (convertView != null) {
			holder = (ArticleTextViewHolder) convertView.getTag();
		} else {
			
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.bw_luntan_manager_item, null);
			holder = new ArticleTextViewHolder(this);
			
			// This layout reuses the id bw_manager_button for its TextView, so the cast must match
			// the view type this layout declares under that id.
			holder.titleView = (TextView) convertView.findViewById(R.id.bw_manager_button);
			
			convertView.setTag(holder);
		}
		
		
		ArticleType row = types.get(position);
		if (row != null) {
			holder.titleView.setText(row.name);
			holder.titleView.setTag(row);
			holder.titleView.setOnClickListener(this.clickListener);
		}
		
		return convertView;
	}

}
