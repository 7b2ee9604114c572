/*
 * Click handler shared by the images of one rendered post. It reads the clicked view's tag as a
 * position, wraps each URL in the shared list into a PhotoItem, and opens the photo detail screen
 * at that position.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.solrano.common.util.NumberUtils;
import com.solrano.lexungallery.activity.PhotoDetilActivity;
import com.solrano.lexungallery.bean.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoGalleryClickListener implements View.OnClickListener {

	private final List items;
	private final Context context;

	PhotoGalleryClickListener(List items, Context cxt) {
		this.items = items;
		this.context = cxt;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null) {
			// The tag is the index that PostContentRenderer set when it added the image, so the
			// third image carries 2. Views without a tag are ignored.
			int postion = NumberUtils.parseInt(tag.toString());
			List imageList = new ArrayList();
			// The list is read at click time, so images added to it after this listener was
			// created are included too.
			for (String url : (List<String>) items) {
				imageList.add(new PhotoItem(0, url, ""));
			}
			Intent intent = new Intent(context,
					PhotoDetilActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("RESULT_LIST", (Serializable) imageList);
			bundle.putInt("POSITION", postion);
			intent.putExtras(bundle);
			Log.v("HXY", "浏览图集,图片数量:" + items.size());
			context.startActivity(intent);
		}
	}
}
