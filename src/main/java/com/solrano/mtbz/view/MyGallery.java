package com.solrano.mtbz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滑动的图集
 */
public class MyGallery extends HorizontalScrollView implements View.OnClickListener {

	private LinearLayout container;
	private OnMyGalleryItemClickListener itemClickListener;

	public MyGallery(Context context) {
		super(context);
		init(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	/**
	 * 加载显示数据
	 */
	public void setAdapter(Adapter adapter) {
		container.removeAllViews();
		int count = adapter.getCount();
		for (int index = 0; index < count; index++) {
			View view = adapter.getView(index, null, container);
			view.setOnClickListener(this);
			container.addView(view);
		}
	}

	public void setOnMyGalleryItemClickListener(OnMyGalleryItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.onIndex(container.indexOfChild(v));
		}
	}
}
