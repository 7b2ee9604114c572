/*
 * List adapter for the forum menu popup. It holds the menu items and the selected type id, and
 * hands each row to a ForumMenuItemHolder, which draws the row and forwards clicks to the popup.
 */
package com.solrano.mtbz.forummenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrano.forum.R;

import java.util.List;

class ForumMenuAdapter extends BaseAdapter {

	final ForumMenuPopup popup;

	private Context context;

	private LayoutInflater inflater;

	List<ForumMenuItem> items;

	/**
	 * Type id of the selected entry; each holder compares its item's typeId with this value to
	 * choose the selected style.
	 */
	int forumType = 1;

	public ForumMenuAdapter(ForumMenuPopup popup, Context c,
			List<ForumMenuItem> items) {
		super();
		this.popup = popup;
		this.context = c;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void setForumType(int forumType) {
		this.forumType = forumType;
	}

	/**
	 * Only an absent or empty list is replaced, so a list already shown is never swapped out here.
	 */
	public void setItemsIfEmpty(List<ForumMenuItem> items) {
		if (this.items == null || this.items.size() <= 0) {
			this.items = items;
			this.notifyDataSetChanged();
		}
	}

	public boolean hasNoItems() {
		return (this.items == null || items.size() <= 0);
	}

	/**
	 * 根据位置取item
	 * 
	 * @param position
	 * @return
	 */
	public ForumMenuItem getItemAt(int position) {
		return (this.items == null) ? null : items.get(position);
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 初始化view
		ForumMenuItemHolder holder = null;
		// Rows are recycled: a new view gets a holder stored as its tag, and a reused view gets
		// its holder back before being rebound.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.sjgs_home_control_item, null);
			holder = new ForumMenuItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ForumMenuItemHolder) convertView.getTag();
		}
		holder.bind(position, getItemAt(position));
		return convertView;
	}
}
