/*
 * Shows ArticleType entries as selectable rows, each with a name and a check icon that is visible
 * only on the row whose type_id equals the stored selection. A tap on a row goes through an
 * ArticleTypeClickListener, which posts a message to the Handler passed in; the adapter itself
 * never changes the selection, only setSelectedTypeId does.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sendtopic.bean.ArticleType;

import java.util.List;

public class ArticleTypeAdapter extends BaseAdapter {
	public List<ArticleType> types;
	public Context context;
	Handler handler;
	/**
	 * Starts at 1, so until setSelectedTypeId is called the row with type_id 1, if present, shows
	 * the icon.
	 */
	private int selectedTypeId=1;

	public ArticleTypeAdapter(Activity context, List<ArticleType> types,Handler handler) {
		this.types = types;
		this.context = context;
		this.handler = handler;
	}
	
	public void setSelectedTypeId(int typeId)
	{
		this.selectedTypeId=typeId;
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
		ArticleTypeViewHolder holder;
		if (convertView != null) {
			holder = (ArticleTypeViewHolder) convertView.getTag();
		} else {
			
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.phone_ace_submenu_item_yy, null);
			holder = new ArticleTypeViewHolder(this);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.phone_ace_img_cheaked_sub_id);
			holder.nameView =(TextView) convertView.findViewById(R.id.phone_ace_text_submenu_id);
			holder.submenuLayout =(LinearLayout)convertView.findViewById(R.id.phone_ace_layout_submenu_id);
			convertView.setTag(holder);
		}
		
		
		ArticleType row = types.get(position);
		if (row != null) {
			// Both branches must set visibility because a recycled row may still show the icon
			// from its last position; INVISIBLE keeps the icon's space so names stay aligned.
			if(selectedTypeId==row.type_id)
			{
				holder.icon.setVisibility(View.VISIBLE);
			}else{
				holder.icon.setVisibility(View.INVISIBLE);
			}
			holder.nameView.setText(row.name);
			// A fresh listener per bind captures this row's position and entry, so a reused row
			// reports its current item.
			holder.submenuLayout.setOnClickListener(new ArticleTypeClickListener(this,position,row));
		}
		
		return convertView;
	}

}
