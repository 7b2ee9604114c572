/*
 * Binds one prize log entry into a row: the winner's nickname, and a line made of the literal
 * prefix, the goods name and the count. With showMarker on, it puts the icon_yqw drawable to the
 * right of the award text when goodstype differs from the adapter's lastGoodsType, then records
 * that goodstype. Runs of consecutive binds with the same type therefore show the marker only
 * once.
 */
package com.solrano.mtbz.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicPrizeLogBean;

class TopicPrizeLogViewHolder {
	final TopicPrizeLogAdapter adapter;
	TextView nameView;
	TextView awardView;

	TopicPrizeLogViewHolder(TopicPrizeLogAdapter adapter) {
		this.adapter = adapter;
	}

	public void bindViews(View holderView) {
		nameView = (TextView) holderView.findViewById(R.id.sjgs_sendaward_name_id);
		awardView = (TextView) holderView.findViewById(R.id.sjgs_sendaward_lebi_id);
	}

	public void bind(TopicPrizeLogBean bean) {
		if (bean != null) {
			nameView.setText(bean.prizenick);
			awardView.setText("获得" + bean.goodsname + bean.prizenum);
			// Example: binding goodstype 1, 1, 2 in that order marks the first (last was -1), not
			// the second, and marks the third. Rows rebind on scroll, so markers follow bind
			// order.
			if (adapter.showMarker && adapter.lastGoodsType != bean.goodstype) {
				adapter.lastGoodsType = bean.goodstype;
				Drawable yqwMarker = adapter.inflater.getContext().getResources()
						.getDrawable(R.drawable.icon_yqw);
				// setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic
				// size is set first.
				yqwMarker.setBounds(0, 0, yqwMarker.getIntrinsicWidth(),
						yqwMarker.getIntrinsicHeight());
				awardView.setCompoundDrawables(null, null, yqwMarker, null);
			} else {
				awardView.setCompoundDrawables(null, null, null, null);
			}
		} else {
			// Cleared for a null entry so a recycled row does not show the previous entry's data
			// or marker.
			nameView.setText("");
			awardView.setText("");
			awardView.setCompoundDrawables(null, null, null, null);
		}
	}
}
