/*
 * Supplies emoticon images from asset paths to a grid, with the last cell showing a delete icon
 * instead of a face. Bitmaps are looked up in the bitmap cache of PostContentRenderer under a key
 * FaceUtils derives from the path and kind, and on a miss are loaded from the face assets folder
 * and stored back in that cache.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrano.forum.R;
import com.solrano.mtbz.util.FaceUtils;
import com.solrano.mtbz.util.PostContentRenderer;
import com.solrano.parts.util.CommonUtils;

import java.io.File;
import java.util.List;

/**
 * 表情适配器
 *
 */
public class FaceAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<String> paths;
	/**
	 * Passed to FaceUtils.getFaceName along with each path to build the cache key.
	 */
	private int kind;

	public FaceAdapter(Context context, List<String> paths, int kind) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.paths = paths;
		this.kind = kind;
	}

	public String getPath(int postion) {
		return paths.get(postion);
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
		Bitmap d;
		View view = null;
		
		if (convertView == null) {
			holder = new FaceViewHolder(this);
			view = inflater.inflate(R.layout.face_expression, null);
			holder.image = (ImageView) view.findViewById(R.id.id_face);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (FaceViewHolder) convertView.getTag();
		}
		
		// Every position gets a face except the last, which shows the delete icon; position 0 is
		// exempt, so a one-item list shows a face. With five paths, positions 0 to 3 are faces and
		// position 4 is the delete icon.
		if (position == 0 || position != paths.size() - 1) {
			
			String path = paths.get(position);
			
			String key = FaceUtils.getFaceName(path, kind);
			
			
			String assetsPath = "face" + File.separator + path;
			d = null;
			try {
				if (PostContentRenderer.bitmapCache.containsKey(key)) {
					d = (Bitmap) PostContentRenderer.bitmapCache.get(key);
					if (d != null) {
						// Density 240 makes Android scale the bitmap as if drawn for a
						// high-density screen, for cached and freshly loaded bitmaps alike.
						d.setDensity(240);
					}
					
				} else {
					d = CommonUtils.loadAssetBitmap(context, assetsPath);
					
					if (d != null) {
						d.setDensity(240);
						PostContentRenderer.bitmapCache.put(key, d);
					}
					
				}
			}catch(OutOfMemoryError oomError){
				oomError.printStackTrace();
			} 
			
			catch (Exception e) {
				e.printStackTrace();
			}
			if(d != null)holder.image.setImageBitmap(d);
		} else {
			holder.image.setImageResource(R.drawable.community_ico_delete_expression);
		}
		return view;
	}
}
