/*
 * Caches the views of one menu row and the position and item last bound to it. The click listener
 * is created once per row view and reads position and item at click time, so a recycled row
 * reports what it currently shows.
 */
package com.solrano.mtbz.forummenu;

import android.view.View;
import android.widget.TextView;

import com.solrano.forum.R;

class ForumMenuItemHolder {

	final ForumMenuAdapter adapter;
	
	public ForumMenuItemHolder(ForumMenuAdapter adapter, View view) {
		this.adapter = adapter;
		this.itemView = view;
		this.iconView = (TextView) view.findViewById(R.id.sjgs_home_control_item_img);
		this.titleView = (TextView) view.findViewById(R.id.sjgs_home_control_item_text);
		this.gapLine =  view.findViewById(R.id.sjgs_home_control_item_gapline);
		this.itemView.setOnClickListener(new ForumMenuItemClickListener(this));
	}

	View itemView;
	TextView iconView;
	TextView titleView;
	View gapLine;

	/**
	 * 每个item的index值
	 */
	int position;

	ForumMenuItem item;
	
	/**
	 * 设置数据
	 * 
	 * @param position
	 * @param item
	 */
	public void bind(int position, ForumMenuItem item) {
		this.position = position;
		this.item = item;
		// A null item leaves the row showing its previous content.
		if (this.item != null) {
			/**是否显示分割线*/
			if(this.item.showDivider){
				this.gapLine.setVisibility(View.VISIBLE);
			}else{
				this.gapLine.setVisibility(View.GONE);
			}
			iconView.setCompoundDrawablesWithIntrinsicBounds(this.item.iconRes,0,0,0);

			/** 设置标题 */
			this.titleView.setText(this.item.title);
			/** 设置默认样式 */
			this.iconView.setSelected(false);
			itemView.setBackgroundResource(R.drawable.sjgs_home_tv_rlyt_bg_dr);
			// The default style is applied first so that a recycled row that was selected before
			// loses its highlight. Only the item whose typeId equals the adapter's forumType is
			// highlighted.
			if (this.item.typeId == adapter.forumType) {
				// 这种情况下应该设置选中的样式
				this.iconView.setSelected(true);
				itemView.setBackgroundResource(R.drawable.sjgs_home_tv_bg_foc);
			}
		}
	}
}
