/*
 * Builds Universal Image Loader display options for each image category. Each option set uses one
 * placeholder drawable for both empty URIs and failed loads, and turns on memory caching. A lazily
 * created shared instance serves the options, and every getOptions call builds a new
 * DisplayImageOptions object.
 */
package com.solrano.mtbz.util;

import com.solrano.forum.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 网络图片加载选项
 */
public class ImageOptionsManager {
	public static ImageOptionsManager instance = null;

	private ImageOptionsManager() {

	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards. The field is
	 * public, so it can also be read directly and is null before the first call.
	 */
	public static ImageOptionsManager getInstance() {
		if (instance == null) {
			instance = new ImageOptionsManager();
		}
		return instance;
	}

	/**
	 * Each category differs only in its placeholder drawable. The small and large face categories
	 * use matching small and large default images.
	 */
	public DisplayImageOptions getOptions(OptionType type) {
		switch (type) {
		case FACE_SAMLL:
			// 小头像
			return new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.picture_default_small_img)
					.cacheInMemory(true)
					.showImageOnFail(R.drawable.picture_default_small_img).build();
		case FACE_LARGE:
			// 大头象
			return new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.picture_default_large_img)
					.cacheInMemory(true)
					.showImageOnFail(R.drawable.picture_default_large_img).build();
		case FACE_OTHER:
			// 其它头象
			return new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.img_hover1).cacheInMemory(true)
					.showImageOnFail(R.drawable.img_hover1).build();
		case DEFALT:
			// 默认图片
			return new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_show_pic).cacheInMemory(true)
					.showImageOnFail(R.drawable.default_show_pic).build();
		case DEFALT_DETAIL:
			// 详情默认图片
			return new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_detail_image).cacheInMemory(true)
					.showImageOnFail(R.drawable.default_detail_image).build();
		case LOAD:
			// 加载图片
			break;
		default:
			break;
		}
		return null;
	}

	/**
	 * Categories accepted by getOptions, each listed with a note on the kind of image it covers.
	 */
	public enum OptionType {
		// 小头像
		FACE_SAMLL,
		// 大头象
		FACE_LARGE,
		// 其它头象
		FACE_OTHER,
		// 默认图片
		DEFALT,
		// 详情默认图片
		DEFALT_DETAIL,
		// 加载图片
		LOAD
	}
}
