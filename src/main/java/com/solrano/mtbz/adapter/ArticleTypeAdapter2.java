/*
 * Shows a list of ArticleType entries as check boxes, where only the entry whose type_id equals
 * selectedTypeId is checked. Each time a row is bound it gets a new ArticleTypeClickListener2,
 * which passes the tapped entry to the handler the caller supplied. A click does not change
 * selectedTypeId inside the adapter. To move the check, the caller must call setSelectedTypeId and
 * then notifyDataSetChanged.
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
import com.solrano.sendtopic.bean.ArticleType;

import java.util.List;

public class ArticleTypeAdapter2 extends BaseAdapter{
	public Context context;
	public List<ArticleType> articleTypes;
	/**
	 * Compared with ArticleType.type_id, not with the row position. It starts at 1, so the entry
	 * whose type_id is 1 shows checked until this is changed.
	 */
	private int selectedTypeId = 1;
	
	/**
	 * Package-visible so ArticleTypeClickListener2 can send its click messages through it.
	 */
	Handler handler;
	
	public ArticleTypeAdapter2(Activity context,List<ArticleType> articleTypes,Handler handler) {
		this.articleTypes = articleTypes;
		this.context = context;
		this.handler = handler;
	}
	
	public int getSelectedTypeId() {
		return selectedTypeId;
	}

	public void setSelectedTypeId(int selectedTypeId) {
		this.selectedTypeId = selectedTypeId;
	}

	@Override
	public int getCount() {
		System.out.println(articleTypes.size()+"  =getCount.......");
		return articleTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return articleTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println(position+"  getview.......");
		ArticleTypeViewHolder2 holder;
		if (convertView != null) {
			holder = (ArticleTypeViewHolder2)convertView.getTag();
		}else{
			convertView = LayoutInflater.from(context).inflate(R.layout.new_phone_ace_chose_item, null);
			holder = new ArticleTypeViewHolder2(this);
			
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.phone_ace_check_item);
			
			convertView.setTag(holder);
		}
		
		ArticleType articleType = articleTypes.get(position);
		// For a null entry the row comes back as inflated or recycled, so a recycled row keeps the
		// previous entry's text and check state.
		if (articleType == null)return convertView;
		
		holder.checkBox.setChecked(selectedTypeId==articleType.type_id);
		holder.checkBox.setText(articleType.name);
		
		// A recycled check box would otherwise report the position and entry it was first bound
		// to, so the listener is replaced on every bind.
		holder.checkBox.setOnClickListener(new ArticleTypeClickListener2(this, position, articleType));
		
		return convertView;
	}
	
}
