package com.solrano.lexungallery.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrano.lexungallery.bean.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集浏览：左右滑动查看帖子中的图片（Bundle：RESULT_LIST 图片列表，POSITION 当前位置）
 */
public class PhotoDetilActivity extends Activity {
	List<PhotoItem> photos;
	ViewPager viewPager;
	TextView indexText;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		int position = 0;
		if (bundle != null) {
			photos = (List<PhotoItem>) bundle.getSerializable("RESULT_LIST");
			position = bundle.getInt("POSITION", 0);
		}
		if (photos == null) {
			photos = new ArrayList<PhotoItem>();
		}

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		viewPager = new ViewPager(this);
		root.addView(viewPager, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		indexText = new TextView(this);
		indexText.setTextColor(Color.WHITE);
		indexText.setPadding(20, 20, 20, 20);
		root.addView(indexText, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);

		viewPager.setAdapter(new PhotoPagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		if (position > 0 && position < photos.size()) {
			viewPager.setCurrentItem(position);
		}
		showIndex(viewPager.getCurrentItem());
	}

	void showIndex(int position) {
		if (photos.size() > 0) {
			PhotoItem item = photos.get(position);
			indexText.setText((position + 1) + "/" + photos.size()
					+ (TextUtils.isEmpty(item.title) ? "" : "  " + item.title));
		}
	}

	class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(PhotoDetilActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			ImageLoader.getInstance().displayImage(photos.get(position).url, image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
