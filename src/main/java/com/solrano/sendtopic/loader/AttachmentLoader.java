/*
 * Sets an attachment's icon by file type. Every call first shows a generic menu icon. Image files
 * then go to an ImageLoader at 80dp square. Apk files are parsed on a new thread, and their icon
 * is posted back to the UI thread. Other types keep the generic icon.
 */
package com.solrano.sendtopic.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.solrano.sendtopic.bean.ApkInfo;
import com.solrano.sendtopic.model.AppUtils;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sendtopic.model.FileTypeUtils;

/**
 * 附件图标：图片显示缩略图，apk显示应用图标，其它文件显示通用图标
 */
public class AttachmentLoader {
	/**
	 * Created the first time an image arrives without a loader, then shared by later calls.
	 */
	private static ImageLoader defaultLoader;

	public static void load(final Activity activity, ImageLoader loader, ImageLoadOptions options,
			final ImageView imageView, String key, final String path, String name, int position) {
		// With a null view or path nothing is set, not even the placeholder.
		if (imageView == null || path == null) {
			return;
		}
		imageView.setImageResource(android.R.drawable.ic_menu_agenda);
		if (FileTypeUtils.isImage(path)) {
			if (loader == null) {
				if (defaultLoader == null) {
					defaultLoader = new ImageLoader();
				}
				loader = defaultLoader;
			}
			int size = AppUtils.dipToPx(activity, 80);
			// The key defaults to the path. Width and height are both the 80dp size in pixels.
			loader.load(imageView, position, key != null ? key : path, path, options, size, size, false);
		} else if ("apk".equals(FileNameUtils.getFileType(path))) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final ApkInfo info = AppUtils.parseApkInfo(activity, path);
					// If parsing yields no info or no icon, the placeholder stays.
					if (info != null && info.icon != null) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								imageView.setImageDrawable(info.icon);
							}
						});
					}
				}
			}).start();
		}
	}
}
